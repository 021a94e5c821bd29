/*
 * Shows the user's bookings as a paged list with pull-to-refresh and load-more, opens a booking's
 * detail screen on tap, and deletes a booking after a long press. initView wires the listeners and
 * then requests page 1 as a refresh. loadData posts signed paging parameters together with phone
 * and token values read through PrefsUtils. It records the total count and passes the page to
 * showAppointments, which feeds it to the adapter. The listeners and callbacks share pageNo,
 * totalCount and deleteLayout, so a refresh or a successful delete resets pageNo to 1 before
 * reloading.
 */
package com.app.jnga.amodule.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;
import com.app.jnga.amodule.personal.adapter.AppointmentAdapter;
import com.app.jnga.http.entity.Appointment;
import com.app.jnga.http.entity.HttpBaseReplyBean;
import com.app.jnga.utils.RequestSigner;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.JsonCallback;
import com.zcolin.frame.util.PrefsUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.b_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;

import okhttp3.Response;

/**
 * @ClassName: AppointmentActivity
 * @Description: 我的预约
 */
public class AppointmentActivity extends BaseBackActivity {

    /**
     * pageNo is 1-based. It is reset on refresh and incremented before each load-more request
     * (and taken back when that request fails).
     */
    private ZRecyclerView recyclerView;
    private AppointmentAdapter adapter;
    private int pageNo = 1;
    /**
     * Sent as pageSize in every list request and used as the divisor in onLoadMore's page count,
     * so both uses stay consistent with the server's paging.
     */
    private int pageSize = 10;
    /**
     * Overwritten from data.count on each successful list reply. Until the first reply it is 0, so
     * the page count is 0 and an early load-more stops without sending a request.
     */
    private int totalCount;//总数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        setTitle("我的预约");
        recyclerView = findView(R.id.recycler_appointment);
        adapter = new AppointmentAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLinearLayout(true);

        //点击事件
        recyclerView.setOnItemClickListener(new b_2.b_3<Appointment.List>() {
            @Override
            public void a(View view, int position, Appointment.List bean) {
                //点击事件
                if (deleteLayout != null) {
                    deleteLayout.setVisibility(View.GONE);
                }
                Intent intent = new Intent(activity, AppointmentDetailsActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });

        recyclerView.addDefaultItemDecoration();

        //刷新和上拉加载事件
        recyclerView.setOnLoadListener(new ZRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // Calls adapter.d before resetting to page 1 and requesting that page as a
                // refresh.
                adapter.d();
                pageNo = 1;
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                // The page count rounds up: totalCount 25 and pageSize 10 give ceil(2.5) = 3. With
                // pageNo at 3 it becomes 4, which is past 3, so the loading state is ended and no
                // request is sent.
                int total = (int) Math.ceil(((double) totalCount / (double) pageSize));
                pageNo = pageNo + 1;
                if (pageNo <= total) {
                    loadData(false);
                } else {
                    recyclerView.setLoadComplete();
                }
            }
        });


        //长按显示删除按钮
        recyclerView.setOnItemLongClickListener(new b_2.c<Appointment.List>() {
            @Override
            public boolean a(View view, int position, final Appointment.List item) {
                // Kept in a field so the next row tap can hide this row's delete layout; the delete
                // callback hides the layout of its own row.
                deleteLayout = (LinearLayout) view.findViewById(R.id.dele_layout);
                deleteLayout.setVisibility(View.VISIBLE);
                final LinearLayout rowDeleteLayout = deleteLayout;
                deleteLayout.findViewById(R.id.dele_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request carries only the id, without the signing step and the
                        // myphone and tokencard fields that loadData adds.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", item.id);
                        HttpRequest.post("https://203.0.113.5:8443/portal/appService/onlinebooking/bookingmanage/onlineBookingRecord/delBooking", params, new JsonCallback<HttpBaseReplyBean>(HttpBaseReplyBean.class, activity, "正在加载...") {
                            @Override
                            public void onSuccess(Response response, HttpBaseReplyBean reply) {
                                // Only code 1 counts as success. The list is then reloaded from
                                // the first page as a refresh.
                                if (reply.code == 1) {
                                    rowDeleteLayout.setVisibility(View.GONE);
                                    ToastUtils.show("删除成功");
                                    pageNo = 1;
                                    loadData(true);
                                } else {
                                    ToastUtils.show("操作失败");
                                }
                            }
                        });
                    }
                });
                return true;
            }
        });

        // Loads page 1 as a refresh, after all listeners are in place.
        loadData(true);
    }

    /**
     * 拉取数据
     */
    public void loadData(final boolean isRefresh) {
        // pageNo and pageSize go out as strings. buildSignedParams is given the endpoint path, and
        // myphone and tokencard are put into its returned map after that call.
        HashMap params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("userId", PrefsUtils.getString("user_id", "user_id", ""));
        HashMap data = (new RequestSigner()).buildSignedParams(params, "onlinebooking/bookingmanage/onlineBookingRecord/wrapMyBookingList");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("myphone", PrefsUtils.getString("phone", "phone", ""));
        extra.put("tokencard", PrefsUtils.getString("verify_code", "verify_code", ""));
        data.putAll(extra);
        HttpRequest.post("https://203.0.113.5:8443/portal/appService/onlinebooking/bookingmanage/onlineBookingRecord/wrapMyBookingList", data, new JsonCallback<Appointment>(Appointment.class, activity, "正在加载……") {
            @Override
            public void onSuccess(Response response, Appointment appointment) {
                // totalCount is updated before the rows are shown, so the next load-more works
                // from the latest count.
                totalCount = Integer.parseInt(appointment.data.count);
                if (isRefresh) {
                    showAppointments(appointment, true);
                } else {
                    showAppointments(appointment, false);
                }
            }

            @Override
            public void onError(int errorType, String message) {
                // Only load-more advanced pageNo before the call, so only that case steps it back,
                // and the next pull asks for the same page again.
                if (!isRefresh) {
                    pageNo = pageNo - 1;
                }
                ToastUtils.show(message.toString());
            }
        });
    }

    /**
     * 展示我的预约
     *
     * @param appointment 预约内容
     */
    public void showAppointments(Appointment appointment, boolean isRefresh) {
        // A refresh passes the page to adapter.b and a load-more passes it to adapter.a. Both
        // paths end the list's loading state.
        if (isRefresh) {
            adapter.b(appointment.data.list);
            recyclerView.setLoadComplete();
        } else {
            adapter.a(appointment.data.list);
            recyclerView.setLoadComplete();
        }
    }

    /**
     * The delete layout of the row most recently long-pressed, or null before any long press. The
     * tap listener hides it before opening details.
     */
    LinearLayout deleteLayout = null;


}
