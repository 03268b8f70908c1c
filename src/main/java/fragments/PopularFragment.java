package fragments;

import androidx.fragment.app.Fragment;

/**
 * The main screen's popular tab.
 */
public class PopularFragment extends Fragment {
}
