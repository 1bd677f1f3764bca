// Stand-in for enjoy xbase's LoadRefreshListener (com.enjoy.xbase.ui.load, not served): called when the
// user taps a DefaultLoadView's error state to load again.
package com.enjoy.xbase.ui.load;

public interface LoadRefreshListener {
    void onRefresh();
}
