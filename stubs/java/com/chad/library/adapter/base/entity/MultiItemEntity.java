// Stand-in for BRVAH 2.x's MultiItemEntity (com.chad.library.adapter.base.entity, not served): an item
// of a BaseMultiItemQuickAdapter, which picks the row layout by its type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
