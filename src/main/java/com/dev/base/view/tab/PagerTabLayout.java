package com.dev.base.view.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * ViewPager的tab栏，标题取自adapter的getPageTitle
 */
public class PagerTabLayout extends TabLayout {

    public PagerTabLayout(Context context) {
        super(context);
    }

    public PagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
