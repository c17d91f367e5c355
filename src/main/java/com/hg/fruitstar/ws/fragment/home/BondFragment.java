/*
 * Shows a fixed layout with no behaviour of its own; the view is inflated anew on every
 * onCreateView call and attached to no parent.
 */
package com.hg.fruitstar.ws.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.fragment.YBaseFragment;

public class BondFragment extends YBaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(context, R.layout.fragment_bond,null);
    }
}
