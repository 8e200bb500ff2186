package com.soldalix.readsagebookeveryday.view.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.databean.ArticleDetailBean;

import java.util.List;

/**
 * The reader's entries, each a heading over its text. The chapter's own name stands large and
 * centred; the headings of its parts are smaller and on the left.
 */
public class BookContentRVAdapter extends BaseQuickAdapter<ArticleDetailBean, BaseViewHolder> {

    public BookContentRVAdapter(List<ArticleDetailBean> data) {
        super(R.layout.item_book_content, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ArticleDetailBean item) {
        TextView nameTV = holder.getView(R.id.tv_section_name);
        nameTV.setText(item.getSectionName());
        nameTV.setTextSize(item.isFirstSection() ? 22 : 16);
        nameTV.setGravity(item.isFirstSection() ? Gravity.CENTER : Gravity.START);
        nameTV.setTypeface(null, item.isFirstSection() ? Typeface.BOLD : Typeface.NORMAL);
        holder.setText(R.id.tv_section_content, item.getSectionContent());
    }
}
