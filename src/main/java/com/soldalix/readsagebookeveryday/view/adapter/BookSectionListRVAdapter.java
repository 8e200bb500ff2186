package com.soldalix.readsagebookeveryday.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.databean.SectionListCallbackBean;
import com.soldalix.readsagebookeveryday.utils.eventbus.EventBusHelper;

import java.util.List;

/**
 * The rows of the section list. A section with sub-chapters shows them under it while it is
 * expanded; tapping one posts it through EventBusHelper to the reader.
 */
public class BookSectionListRVAdapter extends BaseQuickAdapter<SectionListCallbackBean.ResultBean, BaseViewHolder> {
    private final Context mContext;

    public BookSectionListRVAdapter(List<SectionListCallbackBean.ResultBean> data, Context context) {
        super(R.layout.item_book_section, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SectionListCallbackBean.ResultBean item) {
        holder.setText(R.id.tv_section_list_name, item.getName());
        LinearLayout subListLL = holder.getView(R.id.ll_section_sub_list);
        subListLL.removeAllViews();
        if (item.isHasSubView() && item.isExpand()) {
            for (SectionListCallbackBean.ResultBean.ListBean subItem : item.getList()) {
                // A sub-chapter row is a plain row with a name, as in the collection list.
                TextView subItemTV = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_collect, subListLL, false);
                subItemTV.setText(subItem.getName());
                subItemTV.setOnClickListener(v -> EventBusHelper.post(subItem));
                subListLL.addView(subItemTV);
            }
        }
    }
}
