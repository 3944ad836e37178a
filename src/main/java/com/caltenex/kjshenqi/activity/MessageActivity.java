package com.caltenex.kjshenqi.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.g.g;
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.load.resource.bitmap.v;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.entity.MatchesMessageEntity;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.MatchesMessageService;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.f.d_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.c_2;
import retrofit2.e;
import retrofit2.r;

public class MessageActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;

    private int page = 1;
    private int rows = 18;

    private View noData;
    private RecyclerView listView;

    private RecyclerView.Adapter adapter;

    private List<MatchesMessageEntity> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);
        findViewById(R.id.titleBar).findViewById(R.id.titleLeftBack).setOnClickListener(view -> finish());

        TextView title = findViewById(R.id.titleBar).findViewById(R.id.titleText);
        title.setText("消息");

        refreshLayout = findViewById(R.id.refreshMessage);
        refreshLayout.a((d_2) refreshLayout -> {
            page = 1;
            queryMessages(true);
        });
        refreshLayout.a((b_2) refreshLayout -> queryMessages(false));

        noData = findViewById(R.id.noData);
        listView = findViewById(R.id.listView);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(5f)));

        adapter = new MatchesMessageAdapter();
        listView.setAdapter(adapter);

        messages = new ArrayList<>();

        queryMessages(true);

    }


    private void queryMessages(boolean isRefresh) {

        RetrofitUtil.INSTANCE.getDefaultRetrofit().a(MatchesMessageService.class)
                .matchesMessages(ConfigUtil.getUserInfo().getId(), page + "", rows + "")
                .a(new e<ApiResponse<MatchesMessageService.MatchesMessageResponse>>() {
                    @Override
                    public void onResponse(c_2<ApiResponse<MatchesMessageService.MatchesMessageResponse>> call, r<ApiResponse<MatchesMessageService.MatchesMessageResponse>> response) {
                        if (response.b() == 200 && response.f() != null && response.f().getData() != null && response.f().getData().getData() != null) {

                            refreshLayout.t(response.f().getData().getData().size() < rows);

                            if (isRefresh && response.f().getData().getData().size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                noData.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }

                            if (isRefresh) {
                                messages = response.f().getData().getData();
                            } else {
                                messages.addAll(response.f().getData().getData());
                            }
                            adapter.notifyDataSetChanged();

                            if (isRefresh) {
                                refreshLayout.e();
                            } else {
                                refreshLayout.f();
                            }

                            page++;
                        } else {
                            if (isRefresh) {
                                refreshLayout.u(false);
                            } else {
                                refreshLayout.v(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(c_2<ApiResponse<MatchesMessageService.MatchesMessageResponse>> call, Throwable t) {
                        LogUtils.e(t);
                        if (isRefresh) {
                            refreshLayout.u(false);
                        } else {
                            refreshLayout.v(false);
                        }
                    }
                });
    }


    /**
     * recyclerView 的item间距设置
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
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

            final MatchesMessageEntity item = messages.get(position);

            holder.title.setText(item.getTitle());

            holder.content.setText(item.getContent());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(item.getDatetime()));

            if(item.getIsRead() == 0){
                holder.readImage.setVisibility(View.VISIBLE);
            }else {
                holder.readImage.setVisibility(View.GONE);
            }

            String time = calendar.get(Calendar.MONTH) + 1 + "-" + calendar.get(Calendar.DATE);

            holder.date.setText(time);

            com.bumptech.glide.d_2.a(MessageActivity.this)
                    .b(item.getHead())
                    .a(new g()
                            .a(new com.bumptech.glide.load.i[]{
                                    new com.bumptech.glide.load.resource.bitmap.j(), new v(ConvertUtils.dp2px(20f))
                            })
                            .f(R.drawable.placeholder_img)
                            .h(R.drawable.error_img)
                            .b(i.c))
                    .a(holder.headImage);

            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(MessageActivity.this, MatchesDetailActivity.class);
                intent.putExtra("entity", item);
                startActivity(intent);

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
