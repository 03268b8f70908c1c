package fragments;

import androidx.fragment.app.Fragment;

/**
 * The main screen's home tab.
 */
public class HomeFragment extends Fragment {
}
