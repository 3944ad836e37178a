/*
 * Shows the signed-in user's match messages in a paged list with pull-to-refresh and load-more.
 * onCreate wires the views and asks for the first page. queryMessages fetches one page through
 * Retrofit and then either replaces or extends the shared messages list. The inner adapter reads
 * that list directly, so swapping the reference before notifyDataSetChanged is enough to show new
 * rows. Tapping a row opens MatchesDetailActivity with that entity and marks it read in memory.
 */
package com.caltenex.kjshenqi.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.entity.MatchesMessageEntity;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.MatchesMessageService;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, starting at 1. A refresh resets it, and only a successful response
     * advances it, so a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * Page size sent to the server. It is also the end-of-data threshold: a page shorter than this
     * means there is nothing more to load.
     */
    private int rows = 18;

    private View noData;
    private RecyclerView listView;

    private RecyclerView.Adapter adapter;

    /**
     * Backing list for the adapter. A refresh replaces it wholesale and a load-more appends to it;
     * getItemCount and onBindViewHolder read this field on every call.
     */
    private List<MatchesMessageEntity> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);
        findViewById(R.id.titleBar).findViewById(R.id.titleLeftBack).setOnClickListener(view -> finish());

        TextView title = findViewById(R.id.titleBar).findViewById(R.id.titleText);
        title.setText("消息");

        refreshLayout = findViewById(R.id.refreshMessage);
        // A refresh starts over from page one. Load-more keeps the current page, which already
        // points past the last page loaded.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            queryMessages(true);
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> queryMessages(false));

        noData = findViewById(R.id.noData);
        listView = findViewById(R.id.listView);

        listView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 5dp spacing around each row; SpaceItemDecoration explains why only the first row
        // gets top spacing.
        listView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(5f)));

        adapter = new MatchesMessageAdapter();
        listView.setAdapter(adapter);

        // Starts empty, so the list shows no rows until the first page arrives.
        messages = new ArrayList<>();

        queryMessages(true);

    }


    /**
     * Requests the current page with rows items for the current user. isRefresh decides three
     * things: whether the result replaces or extends messages, whether the empty view may appear,
     * and whether the refresh or the load-more spinner is finished.
     */
    private void queryMessages(boolean isRefresh) {

        RetrofitUtil.INSTANCE.getDefaultRetrofit().create(MatchesMessageService.class)
                .matchesMessages(ConfigUtil.getUserInfo().getId(), page + "", rows + "")
                .enqueue(new Callback<ApiResponse<MatchesMessageService.MatchesMessageResponse>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<MatchesMessageService.MatchesMessageResponse>> call, Response<ApiResponse<MatchesMessageService.MatchesMessageResponse>> response) {
                        // Only a 200 response with a non-null body, payload and inner list counts
                        // as success. Anything else ends the spinner in a failed state and leaves
                        // page and messages unchanged.
                        if (response.code() == 200 && response.body() != null && response.body().getData() != null && response.body().getData().getData() != null) {

                            // With rows at 18, a full page of 18 leaves load-more enabled. A page
                            // of 12 marks the end, so load-more stops firing.
                            refreshLayout.setNoMoreData(response.body().getData().getData().size() < rows);

                            // The empty placeholder appears only for an empty first page. An empty
                            // load-more page keeps the existing rows visible.
                            if (isRefresh && response.body().getData().getData().size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                noData.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }

                            if (isRefresh) {
                                messages = response.body().getData().getData();
                            } else {
                                messages.addAll(response.body().getData().getData());
                            }
                            adapter.notifyDataSetChanged();

                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }

                            // Also advances after a successful refresh, so once page 1 has loaded
                            // the next load-more asks for page 2.
                            page++;
                        } else {
                            if (isRefresh) {
                                refreshLayout.finishRefresh(false);
                            } else {
                                refreshLayout.finishLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<MatchesMessageService.MatchesMessageResponse>> call, Throwable t) {
                        LogUtils.e(t);
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }


    /**
     * recyclerView 的item间距设置
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Spacing in pixels, already converted from dp by the caller.
         */
        int mSpace;

        public SpaceItemDecoration(int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            //注意顶部间距设置
            if (parent.getChildAdapterPosition(view) == 0) {
                // Every row gets bottom spacing, so adding top spacing only at adapter position 0
                // keeps the gap between neighbouring rows at one mSpace instead of two.
                outRect.top = mSpace;
            }
        }
    }


    class MatchesMessageAdapter extends RecyclerView.Adapter<MatchesMessageAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(MessageActivity.this).inflate(R.layout.matches_message_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // position indexes the messages field as it stands now, so after a refresh replaces
            // the list, rows bind from the new list.
            final MatchesMessageEntity item = messages.get(position);

            holder.title.setText(item.getTitle());

            holder.content.setText(item.getContent());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(item.getDatetime()));

            // An isRead of 0 shows the unread marker and any other value hides it. Both branches
            // are needed because row views are recycled.
            if(item.getIsRead() == 0){
                holder.readImage.setVisibility(View.VISIBLE);
            }else {
                holder.readImage.setVisibility(View.GONE);
            }

            // Calendar.MONTH counts from 0, and the two ints are added before the string join. For
            // 5 March this gives 2 + 1 = 3 and the text "3-5", with no zero padding.
            String time = calendar.get(Calendar.MONTH) + 1 + "-" + calendar.get(Calendar.DATE);

            holder.date.setText(time);

            // The avatar is centre-cropped first and then rounded with a 20dp radius. DATA caches
            // only the original downloaded data on disk, not the transformed bitmap.
            Glide.with(MessageActivity.this)
                    .load(item.getHead())
                    .apply(new RequestOptions()
                            .transform(new com.bumptech.glide.load.Transformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(20f))
                            })
                            .placeholder(R.drawable.placeholder_img)
                            .error(R.drawable.error_img)
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .into(holder.headImage);

            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(MessageActivity.this, MatchesDetailActivity.class);
                intent.putExtra("entity", item);
                startActivity(intent);

                // Marks the row read only in memory, after launching the detail screen. The full
                // notify rebinds every row, so the unread marker disappears.
                item.setIsRead(1);
                adapter.notifyDataSetChanged();

            });

        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView title;
            TextView content;
            TextView date;

            ImageView headImage;
            ImageView readImage;

            public MyViewHolder(View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.messageTitle);
                content = itemView.findViewById(R.id.messageContent);
                date = itemView.findViewById(R.id.messageDate);
                headImage = itemView.findViewById(R.id.messageHeadImage);
                readImage = itemView.findViewById(R.id.readedIcon);
            }
        }

    }

}
