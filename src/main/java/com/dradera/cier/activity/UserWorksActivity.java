/*
 * Activity with a title text view, a RecyclerView, an isAnchorCome flag and a list of
 * AnchorAudioBookAdapter.BooksBean. The class declares only these fields, with no layout id or
 * lifecycle methods of its own.
 */
package com.dradera.cier.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.cier.R;
import com.dradera.cier.adapter.AnchorAudioBookAdapter;
import com.dradera.cier.anchorClientBean.AnchorAudioBookBean;
import com.dradera.cier.httpRequest.InterfaceManager;
import com.dradera.cier.utils.MyLogger;
import com.dradera.cier.utils.UIUtils;
import com.dradera.cier.widget.CustomDecoration;
import com.dradera.cier.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class UserWorksActivity extends BaseActivity {


  TextView titleBarText;
  RecyclerView recyclerView;
  /**
   * As a field it starts as false until something assigns it.
   */
  private boolean isAnchorCome;
  private List<AnchorAudioBookAdapter.BooksBean> list_placeholder_unused;
}
