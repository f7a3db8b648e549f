package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.R;

import java.util.List;

/**
 * Grid adapter of icon-and-title cells. A tap reports the position, a long press reports
 * longclick. The cells have no checkboxes, so checkclick is never called.
 */
public class Recyle_Adapter01 extends RecyclerView.Adapter<Recyle_Adapter01.MyViewHolder> {
    private List<Recyle01> itemlists;
    private onRecyle01Listner onRecyle01Listner;
    // Background resource of every cell.
    private int drawable;
    private boolean isRecylable;


    public Recyle_Adapter01(Context context, List<Recyle01> itemlists, boolean isRecylable, int drawable) {
        this.itemlists = itemlists;
        this.isRecylable = isRecylable;
        this.drawable = drawable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyle_adapter01_item, viewGroup, false);
        return new MyViewHolder(view);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mRecyle01Img;
        private TextView mRecyle01Title;

        public MyViewHolder(View itemView) {
            super(itemView);
            mRecyle01Img = itemView.findViewById(R.id.recyle01_img);
            mRecyle01Title = itemView.findViewById(R.id.recyle01_title);
        }

        public void setTextViewContent(Recyle01 recyle01, int drawable) {
            itemView.setBackgroundResource(drawable);
            mRecyle01Img.setImageResource(recyle01.getDrawable());
            mRecyle01Title.setText(recyle01.getTitle());
        }
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setTextViewContent(itemlists.get(position), drawable);
        // Passing false here stops holders from being reused while set.
        holder.setIsRecyclable(isRecylable);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyle01Listner != null) {
                    onRecyle01Listner.click(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onRecyle01Listner != null) {
                    onRecyle01Listner.longclick();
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

    public void setClick(onRecyle01Listner onRecyle01Listner) {
        this.onRecyle01Listner = onRecyle01Listner;
    }

    public interface onRecyle01Listner {
        void click(int position);

        void checkclick(boolean status, int position);

        void longclick();
    }

    /**
     * Swaps the list and rebinds every cell; these cells have no selection mode, so the flags
     * change nothing.
     */
    public void setData(List<Recyle01> itemlists, boolean islong, boolean is_tick) {
        this.itemlists = itemlists;
        notifyDataSetChanged();
    }
}
