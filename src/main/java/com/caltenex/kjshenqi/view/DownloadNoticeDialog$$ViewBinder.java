/*
 * Binds DownloadNoticeDialog's cancel_download and download_confirm text views and sends clicks on
 * both to the dialog's single onClick, which tells them apart by view id. Each view is also kept
 * in the unbinder, so unbind can remove its listener and then null the matching field. Unbind may
 * run only once.
 */
package com.caltenex.kjshenqi.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.kjshenqi.R;

public class DownloadNoticeDialog$$ViewBinder<T extends DownloadNoticeDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DownloadNoticeDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both lookups throw if their id is missing from the bound layout.
    view = finder.findRequiredView(source, R.id.cancel_download, "field 'cancel_download' and method 'onClick'");
    target.cancel_download = finder.castView(view, R.id.cancel_download, "field 'cancel_download'");
    unbinder.cancelDownloadView = view;
    // Debouncing drops a fast second tap, so a quick double tap does not fire the dialog's
    // callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local variable is reused for the second view; the first view is already held by the
    // unbinder.
    view = finder.findRequiredView(source, R.id.download_confirm, "field 'download_confirm' and method 'onClick'");
    target.download_confirm = finder.castView(view, R.id.download_confirm, "field 'download_confirm'");
    unbinder.downloadConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected DownloadNoticeDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new DownloadNoticeDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DownloadNoticeDialog> implements Unbinder {
    private T target;

    View cancelDownloadView;

    View downloadConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared on the stored views rather than through target's fields, which are
     * nulled right after.
     */
    protected void unbind(T target) {
      cancelDownloadView.setOnClickListener(null);
      target.cancel_download = null;
      downloadConfirmView.setOnClickListener(null);
      target.download_confirm = null;
    }
  }
}
