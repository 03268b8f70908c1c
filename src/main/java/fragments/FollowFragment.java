package fragments;

import androidx.fragment.app.Fragment;

/**
 * The main screen's follow tab.
 */
public class FollowFragment extends Fragment {
}
