package com.soldalix.readsagebookeveryday.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.databean.ScripturesItemBean;

import java.util.List;

/**
 * The cells of the book grid: the short title on a cover, the full title under it, and a mark on
 * the books that are collected.
 */
public class ScripturesBookRVAdapter extends BaseQuickAdapter<ScripturesItemBean, BaseViewHolder> {

    public ScripturesBookRVAdapter(List<ScripturesItemBean> data) {
        super(R.layout.item_scriptures_book, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ScripturesItemBean item) {
        holder.setText(R.id.tv_book_cover, item.getSampleName())
                .setText(R.id.tv_book_name, item.getName())
                .setGone(R.id.iv_book_collect_mark, !item.isCollect());
    }
}
