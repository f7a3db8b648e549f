/*
 * Binds Chu_Recyle01 rows to grid cells that show a thumbnail loaded with Glide and, in selection
 * mode, a checkbox. A long press on any cell turns selection mode on, clears the ticks and tells
 * the listener; after that a tap toggles the cell's checkbox instead of reporting a click.
 * Checkbox changes update checkedPositions and are forwarded through checkclick, which is how the
 * owning screen keeps its own selection. The setData overloads replace the row list and reset
 * selection state, and every change ends in notifyDataSetChanged, so all visible cells are bound
 * again.
 */
package com.pelletro.easysee.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelletro.easysee.R;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid adapter with an optional checkbox selection mode entered by long press. checkedPositions
 * holds ticked adapter positions, not ids.
 */
public class Imgs_Adapter extends RecyclerView.Adapter<Imgs_Adapter.MyViewHolder> {
    private List<Chu_Recyle01> itemlists;
    private Context context;
    private onChu_Recyle01Listner onChu_Recyle01Listner;
    private int drawable;
    /**
     * Defaults to false and is applied to each holder on bind, which keeps bound holders out of
     * the recycler's pool until setIsRecyclable(true) is called.
     */
    private boolean isRecylable;
    /**
     * Selection mode flag: set by a long press and by the three-argument setData; it decides
     * whether cells show checkboxes and what a tap does.
     */
    private boolean islong = false;
    private boolean is_add = true;

    /**
     * When true, checkboxes take their state from checkedPositions; when false, every cell shows
     * is_tick instead.
     */
    private boolean symbol = true;
    /**
     * Cell height in dp; 0 keeps the height given by the layout.
     */
    private Integer linsize = 0;
    //选中的集合
    private Set<Integer> checkedPositions = new HashSet<>();


    public Imgs_Adapter(Context context, List<Chu_Recyle01> itemlists) {
        this.itemlists = itemlists;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imgs, viewGroup, false);
        return new MyViewHolder(view);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mImgsCheck01;
        private ImageView mImgsImg;
        private RelativeLayout mImgs_rela01;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImgsCheck01 = itemView.findViewById(R.id.imgs_check01);
            mImgsImg = itemView.findViewById(R.id.imgs_img);
            mImgs_rela01 = itemView.findViewById(R.id.imgs_rela01);

        }

        public void setTextViewContent(Chu_Recyle01 chu_recyle01, int drawable) {
        }
    }

    public void setIsRecyclable(boolean isRecylable) {
        this.isRecylable = isRecylable;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.setTextViewContent(itemlists.get(position), drawable);
        holder.setIsRecyclable(isRecylable);
        if (linsize != 0) {
            // linsize is converted from dp to pixels with the screen density, so 120 at density
            // 2.0 gives a 240 px tall cell.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (linsize * context.getResources().getDisplayMetrics().density)
            );
            holder.mImgs_rela01.setLayoutParams(params);
        }


        if (is_add) {
            holder.mImgsImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemlists.get(position).getImg1()).into(holder.mImgsImg);
        } else {
            holder.mImgsImg.setVisibility(View.GONE);

        }


        if (islong) {

            // The reused holder still carries the previous row's listener; it must not hear this
            // row's tick.
            holder.mImgsCheck01.setOnCheckedChangeListener(null);
            // Checkbox state is taken from checkedPositions, so ticks survive holder reuse when
            // scrolling.
            if (symbol) {
                holder.mImgsCheck01.setVisibility(View.VISIBLE);
                if (checkedPositions != null) {
                    if (checkedPositions.contains(position)) {
                        holder.mImgsCheck01.setChecked(true);
                    } else {
                        holder.mImgsCheck01.setChecked(false);
                    }
                }
            } else {
                // In this branch every visible cell shows is_tick, and binding the last row sets
                // symbol back to true so later binds use checkedPositions again.
                holder.mImgsCheck01.setChecked(is_tick);
                if (position == itemlists.size() - 1) {
                    symbol = true;
                }
            }

        } else {
            // Leaving selection mode hides the checkbox; its checked state is left as is and is
            // rewritten the next time selection mode binds this holder.
            symbol = true;
            holder.mImgsCheck01.setVisibility(View.GONE);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press restarts selection with nothing ticked, even when selection mode
                // was already on.
                islong = true;
                checkedPositions.clear();
                notifyDataSetChanged();
                if (onChu_Recyle01Listner != null) {
                    symbol = true;
                    onChu_Recyle01Listner.longclick();
                }
                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a click on release, which then goes to the tick toggle.
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Outside selection mode a tap reports the bind-time position; inside it the tap
                // flips the checkbox, which runs the change listener below just as a direct tap on
                // the box would.
                if (!islong) {
                    if (onChu_Recyle01Listner != null) {
                        onChu_Recyle01Listner.click(position);
                    }
                } else {
                    if (holder.mImgsCheck01.isChecked()) {
                        holder.mImgsCheck01.setChecked(false);
                    } else {
                        holder.mImgsCheck01.setChecked(true);
                    }
                }
            }
        });

        holder.mImgsCheck01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticks are recorded only when a listener is set, keeping checkedPositions and
                // the caller's id set in step.
                if (onChu_Recyle01Listner != null) {
                    if (isChecked) {
                        // position is the one captured at bind time; it stays valid because every
                        // data change is followed by notifyDataSetChanged, which binds again and
                        // replaces these listeners.
                        checkedPositions.add(position);
                    } else {
                        checkedPositions.remove(position);
                    }
                    onChu_Recyle01Listner.checkclick(isChecked, position);
                }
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

        void checkclick(boolean ischeck, int position);

        void longclick();
    }


    /**
     * Ticking adds every index of the new list, so 4 rows give {0, 1, 2, 3}; unticking empties the
     * set. Selection mode itself is left unchanged.
     */
    public void setData(List<Chu_Recyle01> itemlists, boolean is_tick) {
        this.is_tick = is_tick;
        this.itemlists = itemlists;
        symbol = true;
        if (is_tick) {
            for (int i = 0; i < this.itemlists.size(); i++) {
                checkedPositions.add(i);
            }
        } else {
            checkedPositions.clear();
        }


        notifyDataSetChanged();
    }
    /**
     * Swaps the list only. Ticks and mode stay, so checkedPositions now refer to the same indices
     * of the new list.
     */
    public void setData(List<Chu_Recyle01> itemlists) {
        this.itemlists = itemlists;
        notifyDataSetChanged();
    }

    /**
     * Same as the two-argument form, but it also sets selection mode; passing false for islong
     * hides every checkbox on the next bind.
     */
    public void setData(List<Chu_Recyle01> itemlists, Boolean islong, boolean is_tick) {
        this.islong = islong;
        this.is_tick = is_tick;
        this.itemlists = itemlists;
        symbol = true;
        if (is_tick) {
            for (int i = 0; i < this.itemlists.size(); i++) {
                checkedPositions.add(i);
            }
        } else {
            checkedPositions.clear();
        }


        notifyDataSetChanged();
    }


    /**
     * Value shown on every checkbox while symbol is false; set by the setData overloads together
     * with checkedPositions.
     */
    private boolean is_tick;


    /**
     * Changing the height binds all cells again so the new LayoutParams are applied.
     */
    public void set_linsize(Integer linsize) {
        this.linsize = linsize;
        notifyDataSetChanged();
    }
}
