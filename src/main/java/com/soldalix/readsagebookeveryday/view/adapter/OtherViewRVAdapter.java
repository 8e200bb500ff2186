/*
 * BaseQuickAdapter for the drawer list that inflates item_other_view for each row and fills it
 * from an OtherViewItemBean.
 */
package com.soldalix.readsagebookeveryday.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.databean.OtherViewItemBean;

import java.util.List;

/**
 * The rows of the main screen's drawer: an icon and its label.
 */
public class OtherViewRVAdapter extends BaseQuickAdapter<OtherViewItemBean, BaseViewHolder> {

    public OtherViewRVAdapter(List<OtherViewItemBean> data) {
        super(R.layout.item_other_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OtherViewItemBean item) {
        // The holder's setters chain. imgResId must name a drawable, because setImageResource
        // loads it directly.
        holder.setImageResource(R.id.iv_other_view_icon, item.getImgResId())
                .setText(R.id.tv_other_view_content, item.getContent());
    }
}
