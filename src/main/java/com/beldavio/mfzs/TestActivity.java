/*
 * Debug screen that builds an MFViewManager over the layout's container and opens a TestView whose
 * parameter is a label with a random number from 0 to 99.
 */
package com.beldavio.mfzs;

import android.os.Bundle;
import android.view.ViewGroup;

import com.selritra.ui.view.TestView;
import com.selritra.ui.view.manager.MFViewManager;
import com.selritra.ui.view.manager.ViewParam;

import java.util.Random;

public class TestActivity extends SwipeBackActivity {

	private MFViewManager viewManager;

    /**
     * Returns null until onCreate creates the manager; the base callbacks that run earlier check
     * for that.
     */
    @Override
    public MFViewManager getViewManager() {
        return viewManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_view_activity_main);
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        viewManager = new MFViewManager(this);
        viewManager.setContainer(container);
        ViewParam param = new ViewParam();
        param.data = "测试" + new Random().nextInt(100);
        showView(TestView.class, param);
    }

}
