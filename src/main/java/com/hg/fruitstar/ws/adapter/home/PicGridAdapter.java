/*
 * Backs a picture-picker grid of up to six image paths plus a trailing add-picture cell. getCount
 * adds one extra cell while fewer than six paths exist. getView draws the add icon in that cell
 * and a thumbnail with a delete button in the others, loading paths that start with "https" as
 * remote and the rest from local storage. Delete removes the path, invalidates the grid and posts
 * a "delPosition" MessageEvent on EventBus. swapView reorders paths during a drag and records the
 * destination as hidePosition, which getView then leaves unbound.
 */
package com.hg.fruitstar.ws.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrilix.core.glide.LoadImgUtil;
import com.galrilix.core.util.L;
import com.galrilix.core.util.MessageEvent;
import com.hg.fruitstar.ws.R;
import com.hg.fruitstar.ws.adapter.YBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PicGridAdapter extends YBaseAdapter<String> {
    /**
     * -1 matches no position, so every picture cell is bound until swapView has run.
     */
    private int hidePosition = -1;

    public PicGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Example: 3 paths give 4 cells, the last being the add cell; 6 paths give exactly 6
        // cells, so no add cell appears.
        if(itemList.size() < 6){
            return itemList.size() + 1;
        }else{
            return  itemList.size();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pic_choice, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.delImg = (ImageView) convertView.findViewById(R.id.id_delete); // 删除
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cell just past the last path is the add cell, and it never shows a delete button.
        if (position == itemList.size()){
            holder.delImg.setVisibility(View.GONE);
            if(position==6){
                holder.image.setVisibility(View.GONE);
            }else{
                LoadImgUtil.loadLocalImg(R.drawable.icon_addpic_focused,holder.image);
            }
        }else {
            if (position != hidePosition) {
                holder.delImg.setVisibility(View.VISIBLE);
                String path = itemList.get(position);
                if (path.startsWith("https")){
                    LoadImgUtil.loadListImg(path, holder.image);
                }else {
                    LoadImgUtil.loadSDImg(path, holder.image);
                }

                // The listener captures this bind's position. After removal the grid is
                // invalidated, so views are rebuilt and listeners are attached again with the
                // shifted indexes. The posted event carries the index that was removed.
                holder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemList.remove(position);
                        notifyDataSetInvalidated();
                        EventBus.getDefault().post(new MessageEvent("delPosition",position));
                    }
                });
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;  // 图片
        public ImageView delImg; // 删除
    }

    //更新拖动时的gridView
    public void swapView(int draggedPos, int destPos) {
        // 从前向后拖动，其他item项前移
        if (draggedPos < destPos) {
            // Dragging forward, e.g. [A,B,C,D] with swapView(0,2): inserting A at 3 gives
            // [A,B,C,A,D], then removing index 0 gives [B,C,A,D]. A ends at 2; insertion comes
            // first, hence destPos + 1.
            itemList.add(destPos + 1, (String) getItem(draggedPos));
            itemList.remove(draggedPos);
        }
        // 从后向前拖动，其他item项后移
        else if (draggedPos > destPos) {
            // Dragging backward, e.g. [A,B,C,D] with swapView(3,1): inserting D at 1 gives
            // [A,D,B,C,D], and the old copy is now at 4, so removing it gives [A,D,B,C]. Equal
            // positions move nothing but still set hidePosition.
            itemList.add(destPos, (String) getItem(draggedPos));
            itemList.remove(draggedPos + 1);
        }
        hidePosition = destPos;
        // 重新绘制一次列表
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list reference, so changes made by the caller alter what the grid
     * shows.
     */
    public List<String> getPicPath(){
        L.d("getPicPath",itemList.toString());
        return itemList;
    }


}
