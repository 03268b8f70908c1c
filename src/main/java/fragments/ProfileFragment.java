package fragments;

import androidx.fragment.app.Fragment;

/**
 * The main screen's profile tab.
 */
public class ProfileFragment extends Fragment {
}
