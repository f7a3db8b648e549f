package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.List;

/**
 * List adapter of rows with icon, title, subtitle and arrow. A tap reports the position, a long
 * press reports longclick. The rows have no checkboxes, so checkclick is never called.
 */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.MyViewHolder> {
    private List<Chu_Recyle01> itemlists;
    private Context context;
    private onChu_Recyle01Listner onChu_Recyle01Listner;
    // Background resource of every row.
    private int drawable;
    private boolean isRecylable;
    /**
     * Row height in dp, where 0 keeps the layout's own height. For example, 45 on a density of
     * 2.0 gives 90 px.
     */
    private int linsize = 0;
    // Title and subtitle colours; null keeps the layout's colours.
    private Integer t1color;
    private Integer t2color;


    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> itemlists, boolean isRecylable, int drawable) {
        this.context = context;
        this.itemlists = itemlists;
        this.isRecylable = isRecylable;
        this.drawable = drawable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chu_recyle_adapter01_item, viewGroup, false);
        return new MyViewHolder(view);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mChuItemLin;
        private ImageView mChuItemImg;
        private TextView mChuItemT1;
        private TextView mChuItemT2;
        private ImageView mChuItemGo;

        public MyViewHolder(View itemView) {
            super(itemView);
            mChuItemLin = itemView.findViewById(R.id.chu_item_lin);
            mChuItemImg = itemView.findViewById(R.id.chu_item_img);
            mChuItemT1 = itemView.findViewById(R.id.chu_item_t1);
            mChuItemT2 = itemView.findViewById(R.id.chu_item_t2);
            mChuItemGo = itemView.findViewById(R.id.chu_item_go);
        }

        public void setTextViewContent(Chu_Recyle01 chu_recyle01, int drawable) {
            mChuItemLin.setBackgroundResource(drawable);
            mChuItemImg.setImageResource(chu_recyle01.getImg());
            mChuItemT1.setText(chu_recyle01.getT1());
            mChuItemT2.setText(chu_recyle01.getT2());
            mChuItemGo.setImageResource(chu_recyle01.getImg2());
        }
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setTextViewContent(itemlists.get(position), drawable);
        // Passing false here stops holders from being reused while set.
        holder.setIsRecyclable(isRecylable);
        if (linsize != 0) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (linsize * context.getResources().getDisplayMetrics().density)
            );
            holder.itemView.setLayoutParams(params);
        }
        if (t1color != null) {
            holder.mChuItemT1.setTextColor(t1color);
        }
        if (t2color != null) {
            holder.mChuItemT2.setTextColor(t2color);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChu_Recyle01Listner != null) {
                    onChu_Recyle01Listner.click(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onChu_Recyle01Listner != null) {
                    onChu_Recyle01Listner.longclick();
                }
                // Consumed, so no click follows the long press.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    public void setClick(onChu_Recyle01Listner onChu_Recyle01Listner) {
        this.onChu_Recyle01Listner = onChu_Recyle01Listner;
    }

    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean check, int position);
    }

    /**
     * Swaps the list and rebinds every row; these rows have no selection mode, so the flags
     * change nothing.
     */
    public void setData(List<Chu_Recyle01> itemlists, boolean islong, boolean is_tick) {
        this.itemlists = itemlists;
        notifyDataSetChanged();
    }

    public void set_linsize(int linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }

    public void textcolor(int t1color, int t2color) {
        this.t1color = t1color;
        this.t2color = t2color;
        notifyDataSetChanged();
    }
}
