package com.hg.fruitstar.ws.view.drag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrilix.core.glide.LoadImgUtil;
import com.hg.fruitstar.ws.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片网格（可拖拽排序）：已选图片后面跟一个"添加"格，满6张时不再显示添加格。
 * 删除、添加和拖动后的新顺序都通过OnClickListener交给页面处理。
 */
public class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

    /**
     * 图片上限，和各商品页面的maxSize一致
     */
    private static final int MAX_SIZE = 6;

    private LayoutInflater inflater;
    /**
     * 自己的副本：setData复制页面的列表，moved回调时页面再把这个顺序复制回去
     */
    private List<String> data = new ArrayList<>();
    private OnClickListener listener;

    public PicAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 该位置是否为图片（不是添加格）
     */
    public boolean isPicture(int position) {
        return position >= 0 && position < data.size();
    }

    /**
     * 拖动时把fromPosition的图片移到toPosition，并把新顺序回调给页面
     */
    public void onMove(int fromPosition, int toPosition) {
        String path = data.remove(fromPosition);
        data.add(toPosition, path);
        notifyItemMoved(fromPosition, toPosition);
        if (listener != null) {
            listener.moved(data);
        }
    }

    @Override
    public int getItemCount() {
        if (data.size() < MAX_SIZE) {
            return data.size() + 1;
        }
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_pic_drag, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (!isPicture(position)) {
            //添加格
            holder.delImg.setVisibility(View.GONE);
            LoadImgUtil.loadLocalImg(R.drawable.icon_addpic_focused, holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.add();
                    }
                }
            });
        } else {
            holder.delImg.setVisibility(View.VISIBLE);
            String path = data.get(position);
            // Same rule as PicGridAdapter: "https" paths are remote, anything else a local file.
            if (path.startsWith("https")) {
                LoadImgUtil.loadListImg(path, holder.image);
            } else {
                LoadImgUtil.loadSDImg(path, holder.image);
            }
            holder.itemView.setOnClickListener(null);
            holder.delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because dragging moves the cells.
                    int current = holder.getAdapterPosition();
                    if (listener != null && isPicture(current)) {
                        listener.delete(current);
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;  // 图片
        ImageView delImg; // 删除

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_drag_pic);
            delImg = (ImageView) itemView.findViewById(R.id.img_drag_pic_delete);
        }
    }

    /**
     * 回调接口
     */
    public interface OnClickListener {
        /**
         * 点击删除
         */
        void delete(int position);

        /**
         * 点击添加格
         */
        void add();

        /**
         * 拖动后的新顺序
         */
        void moved(List<String> list);
    }
}
