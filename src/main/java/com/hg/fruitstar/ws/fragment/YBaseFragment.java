/*
 * A base fragment that, in onCreate, caches the hosting activity as context, the application's
 * ActionClient, a LayoutInflater and a DialogUtil for subclasses. These fields stay null until
 * onCreate has run.
 */
package com.hg.fruitstar.ws.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

import com.galrilix.core.ActionClient;
import com.galrilix.core.util.DialogUtil;
import com.hg.fruitstar.ws.YApplication;

public class YBaseFragment extends Fragment {

    protected static final int PAGE_SIZE = 10;

    public Context context;
    public ActionClient actionClient;
    public YApplication application;

    public LayoutInflater inflater;

    protected DialogUtil dialogUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity();

        // The cast requires the app's Application class to be YApplication, or it throws
        // ClassCastException.
        application = (YApplication) getActivity().getApplication();

        actionClient = application.getActionClient();

        this.inflater = LayoutInflater.from(context);

        dialogUtil = new DialogUtil(context);
    }
}
