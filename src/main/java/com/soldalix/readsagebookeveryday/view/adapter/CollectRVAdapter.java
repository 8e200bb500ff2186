/*
 * BaseQuickAdapter over the collected books. It inflates item_collect for each row and binds the
 * book's full name, not its cover title. BookSectionListRVAdapter reuses the same layout for its
 * sub-chapter rows.
 */
package com.soldalix.readsagebookeveryday.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;

import java.util.List;

/**
 * One row per collected book, with its name.
 */
public class CollectRVAdapter extends BaseQuickAdapter<ScripturesItemBean, BaseViewHolder> {

    public CollectRVAdapter(List<ScripturesItemBean> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScripturesItemBean item) {
        holder.setText(R.id.tv_collect_book_name, item.getName());
    }
}
