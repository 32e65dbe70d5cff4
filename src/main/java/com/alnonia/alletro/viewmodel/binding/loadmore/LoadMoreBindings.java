package com.alnonia.alletro.viewmodel.binding.loadmore;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.alnonia.alletro.widget.loadMore.LoadMore;
import com.mvvm.binding.command.Command;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

/**
 * Binding adapters joining pull-to-refresh layouts and the LoadMore footer to view-model commands
 * and load states.
 */
public class LoadMoreBindings {

    /**
     * Runs loadMoreCommand when the list reaches its end. footerColor ("#rrggbb") tints the
     * default footer; null keeps its colour.
     */
    public static void bindLoadMore(LoadMore loadMore, final Command loadMoreCommand, String footerColor,
                                    boolean showLoadingForFirstPage) {
        loadMore.setShowLoadingForFirstPage(showLoadingForFirstPage);
        if (!TextUtils.isEmpty(footerColor)) {
            loadMore.setFooterColor(Color.parseColor(footerColor));
        }
        loadMore.setLoadMoreHandler(container -> {
            if (loadMoreCommand != null) {
                loadMoreCommand.execute();
            }
        });
    }

    /**
     * Shows the footer state: an error offers a retry; otherwise, once loading has stopped, the
     * footer shows whether the list is empty and whether more can be loaded.
     */
    public static void bindLoadMoreState(LoadMore loadMore, boolean loading, boolean error, boolean empty,
                                         boolean hasMore) {
        if (error) {
            loadMore.loadFailed(0, null);
        } else if (!loading) {
            loadMore.finishLoadMore(empty, hasMore);
        }
    }

    /**
     * Runs refreshCommand on a pull and hides the spinner after refreshDuration ms. colorScheme
     * ("#rrggbb") colours the spinner; null keeps the default.
     */
    public static void bindRefresh(final SwipeRefreshLayout layout, final Command refreshCommand,
                                   final long refreshDuration, String colorScheme) {
        if (!TextUtils.isEmpty(colorScheme)) {
            layout.setColorSchemeColors(Color.parseColor(colorScheme));
        }
        layout.setOnRefreshListener(() -> {
            if (refreshCommand != null) {
                refreshCommand.execute();
            }
            layout.postDelayed(() -> layout.setRefreshing(false), refreshDuration);
        });
    }

    /**
     * Runs refreshCommand on a pull, or retryCommand when there is one and no refresh command, and
     * completes the refresh after refreshDuration ms.
     */
    public static void bindRefresh(final PtrFrameLayout layout, final Command refreshCommand,
                                   final long refreshDuration, final Command retryCommand, String colorScheme) {
        // The frame takes no pull without a header: it gets the one of the code's own pull screens.
        if (layout.getHeaderView() == null) {
            StoreHouseHeader header = new StoreHouseHeader(layout.getContext());
            header.initWithString("ALLETRO");
            layout.setHeaderView(header);
            layout.addPtrUIHandler(header);
        }
        layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Command command = refreshCommand != null ? refreshCommand : retryCommand;
                if (command != null) {
                    command.execute();
                }
                frame.postDelayed(frame::refreshComplete, refreshDuration);
            }
        });
    }
}
