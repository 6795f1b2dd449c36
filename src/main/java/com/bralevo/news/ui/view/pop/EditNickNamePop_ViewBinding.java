/*
 * Connects EditNickNamePop to its inflated layout. The constructor finds the edit text and both
 * buttons in source, failing if any is missing. Clicks on either button go through a
 * DebouncingOnClickListener to onClicked(). unbind() works once: it drops the target, the field
 * and both listeners, and a second call throws IllegalStateException.
 */
package com.bralevo.news.ui.view.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevo.news.R;

public class EditNickNamePop_ViewBinding implements Unbinder {
    private EditNickNamePop target;

    private View view2131296757;
    private View view2131296758;

    @UiThread
    public EditNickNamePop_ViewBinding(final EditNickNamePop target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks that the view is an EditText. The string names the
        // field in its error message.
        target.vEtContent = Utils.findRequiredViewAsType(source, R.id.pop_edit_nickname_et_content, "field 'vEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pop_edit_nickname_txt_cancel, "method 'onClicked'");
        view2131296757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_edit_nickname_txt_ok, "method 'onClicked'");
        view2131296758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNickNamePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes the null check above stop a repeat unbind().
        this.target = null;

        target.vEtContent = null;

        view2131296757.setOnClickListener(null);
        view2131296757 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
    }
}
