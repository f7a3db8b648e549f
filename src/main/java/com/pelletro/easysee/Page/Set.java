/*
 * Settings tab that lists one row per Custom_Enums.Set_Enity value in a single-column grid and
 * routes each row tap, by its position, to a HandleFunction01 helper, one of two web pages, or the
 * Set_main screen. Its button calls the application's exit.
 */
package com.pelletro.easysee.Page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.easysee.AD.ADSDK;
import com.pelletro.easysee.EasySeeApplication;
import com.pelletro.easysee.Enity.Custom_Enums;
import com.pelletro.easysee.Handle.HandleFunction01;
import com.pelletro.easysee.Page.Set_Page.Set_main;
import com.pelletro.easysee.R;
import com.pelletro.easysee.WebViewActivity;
import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.Utils01.DefaultItemDecoration;
import com.pelletro.mylibrary.adapter.Chu_Recyle_Adapter01;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Set extends Fragment implements View.OnClickListener {
    private RecyclerView mSetItems;
    private GridLayoutManager mLayoutManager;
    private Button mSetB1;
    private List<Chu_Recyle01> list;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so no layout parameters from the container are applied to
        // the root.
        return inflater.inflate(R.layout.set, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init finds views through getActivity() rather than through the fragment's own view, so
        // it relies on this layout already being attached to the activity at this point.
        init();
    }

    private void init() {
        mSetItems = getActivity().findViewById(R.id.set_items);
        mSetB1 = getActivity().findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);


        // A span count of 1 makes the grid behave as a vertical list.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mSetItems.setLayoutManager(mLayoutManager);


        // 设置布局管理器
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mSetItems.setLayoutManager(mLayoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.divider), 5, 20, 99);
        mSetItems.addItemDecoration(defaultItemDecoration);
        // Rows follow the enum's declaration order, and the position switch below depends on it:
        // positions 0 to 4 match the first five values, and any later row does nothing on tap.
        list = Arrays.stream(Custom_Enums.Set_Enity.values())
                .map(enity -> new Chu_Recyle01(enity.getImgs(), com.pelletro.mylibrary.R.drawable.set_go, enity.getT1(), ""))
                .collect(Collectors.toList());
        Chu_Recyle_Adapter01 mAdapter = new Chu_Recyle_Adapter01(getContext(), list, true, R.drawable.bianhua01);
        mAdapter.set_linsize(45);
        mAdapter.textcolor(Color.WHITE, Color.WHITE);
        mSetItems.setAdapter(mAdapter);
        mAdapter.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        HandleFunction01.feedback(getActivity());
                        break;
                    case 1:
                        HandleFunction01.go_new(getActivity());
                        break;
                    case 2:
                        // Both web rows build the page address from ADSDK.appFlag and open it
                        // through Jump_web.
                        Jump_web(getActivity(), "《隐私政策》", "https://www.company.example/download/"+ADSDK.appFlag+"/private.html");
                        break;
                    case 3:
                        Jump_web(getActivity(), "《服务协议》", "https://www.company.example/download/"+ADSDK.appFlag+"/server.html");
                        break;
                    case 4:
                        HandleFunction01.Jump_Common(getActivity(), Set_main.class);
                        break;
                }
            }

            @Override
            public void longclick() {
                // A long press hands the same list back to the adapter.
                mAdapter.setData(list, false, false);
            }

            @Override
            public void checkclick(boolean check, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_b1) {
            // Only taps on set_b1 are handled here; any other view is ignored.
            EasySeeApplication.getInstance().exit();
        }
    }

    private void Jump_web(Context context, String title, String url) {
        // Passes the page title and address as extras under the "title" and "url" keys, then
        // starts the activity from this fragment.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
