package factory;

import android.os.Bundle;

import fragments.StatusFragment;
import statussaver.ModelWhatsAppStatus;

/**
 * Builds the page of one status, with where the pager was opened from.
 */
public class StatusFragmentFactory {

    public static StatusFragment newInstance(ModelWhatsAppStatus status, int from) {
        Bundle args = new Bundle();
        args.putString(StatusFragment.ARG_PATH, status.path);
        args.putInt(StatusFragment.ARG_FROM, from);
        StatusFragment fragment = new StatusFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
