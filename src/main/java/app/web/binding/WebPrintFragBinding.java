/*
 * Abstract data-binding holder for the web print screen, exposing its search bar, URL input,
 * suggestion list, toolbar, print button, content, footer and status panels, web view and progress
 * bar as public final views. It keeps a WebPrintViewModel for subclasses to bind. The inflate
 * helper does not create views: it binds an already inflated root through ViewDataBinding.bind
 * with layout id web_print_frag.
 */
package app.web.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranotia.mobile.common.ui.AutofitRecyclerView;
import com.dranotia.mobile.common.ui.IconTextView;
import ui.resources.LayoutIds;
import app.viewmodels.WebPrintViewModel;

public abstract class WebPrintFragBinding extends ViewDataBinding {
    /**
     * The super call registers the root and the observable slot count, and then the ten view
     * references are stored unchanged for callers to use directly.
     */
    protected WebPrintFragBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout searchBar, AutoCompleteTextView urlInput, AutofitRecyclerView suggestionList, LinearLayout toolbar, IconTextView printButton, LinearLayout contentPanel, LinearLayout footerPanel, RelativeLayout statusPanel, WebView webView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.searchBar = searchBar;
        this.urlInput = urlInput;
        this.suggestionList = suggestionList;
        this.toolbar = toolbar;
        this.printButton = printButton;
        this.contentPanel = contentPanel;
        this.footerPanel = footerPanel;
        this.statusPanel = statusPanel;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    /**
     * Element controls.
     */
    public final LinearLayout searchBar;

    public final AutoCompleteTextView urlInput;

    public final AutofitRecyclerView suggestionList;

    public final LinearLayout toolbar;

    public final IconTextView printButton;

    public final LinearLayout contentPanel;

    public final LinearLayout footerPanel;

    public final RelativeLayout statusPanel;

    public final WebView webView;

    public final ProgressBar progressBar;

    /**
     * ViewModel.
     */
    protected WebPrintViewModel presenter;

    /**
     * Implementations store the presenter and schedule a rebind.
     */
    public abstract void setPresenter(WebPrintViewModel presenter);

    /**
     * Static helpers.
     */
    public static WebPrintFragBinding inflate(View root) {
        // The default binding component is passed on, so custom binding adapters registered there
        // apply.
        return inflateWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebPrintFragBinding inflateWithComponent(View root, Object bindingComponent) {
        // The result of bind is cast to this type, so root must come from the web_print_frag
        // layout.
        return (WebPrintFragBinding) bind(bindingComponent, root, LayoutIds.web_print_frag);
    }
}
