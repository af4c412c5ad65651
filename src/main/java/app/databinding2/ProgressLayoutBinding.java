/*
 * Abstract holder for the progress layout's views and the SoltaVioViewModel a subclass binds to
 * them; the constructor stores each view once, and setJob is left to the subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.printui.release.SoltaVioViewModel;

public abstract class ProgressLayoutBinding extends ViewDataBinding {

    /**
     * Protected so the subclass can read it during its binding pass; it is set through setJob.
     */
    protected SoltaVioViewModel job;
    public final FrameLayout fragmentContainer1;
    public final FrameLayout fragmentContainer2;
    public final FrameLayout fragmentContainer3;
    public final RelativeLayout progressLayout;
    public final ProgressBar progressBar;
    public final TextView progressTitle;
    public final ScrollView printScrollView;

    /**
     * Passes the first three arguments to ViewDataBinding and keeps each view reference exactly as
     * given, with no checks.
     */
    protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer1, FrameLayout fragmentContainer2, FrameLayout fragmentContainer3, RelativeLayout progressLayout, ProgressBar progressBar, TextView progressTitle, ScrollView printScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer1 = fragmentContainer1;
        this.fragmentContainer2 = fragmentContainer2;
        this.fragmentContainer3 = fragmentContainer3;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.progressTitle = progressTitle;
        this.printScrollView = printScrollView;
    }

    /**
     * Implementations decide how assigning the model schedules a refresh of the views.
     */
    public abstract void setJob(SoltaVioViewModel soltaVioViewModel);
}
