/*
 * Shows one consult entry received as the "info" extra: its title, release time and HTML text in a
 * `WebView`, plus a favourite checkbox. Checking the box calls `submitAction("add", id)`, which
 * sends "editInformation" with the session MNO. The callback marks `info` as collected when MSG is
 * "1" and shows a toast either way. An entry that is already collected opens with the box checked
 * and disabled. `info` is the object `BackClickListener` returns as the result.
 */
package com.lanlalor.qdodo.activity.consult;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.OrderInfo;

public class ConsultcontextActivity extends BaseActivity {
	/**
	 * Copied from `info` in `onCreate`. It stays null when no extra was passed.
	 */
	String informationId;
	private TextView headerText;
	private TextView titleText;
	private TextView timeText;
	private ImageButton backButton;
	private CheckBox favoriteBox;
	private WebView webView;
	/**
	 * The same object is returned on back, so `setCollection("1")` in the callback carries over to
	 * the list.
	 */
	OrderInfo info;
	Handler handler = new ConsultcontextHandler(this);

	/**
	 * 提交资讯操作请求
	 *
	 * @param action 操作标识
	 * @param id     资讯编号
	 */
	void submitAction(String action, String id) {
		// The dialog is dismissed in `callbackByExchange`, and error handling goes through
		// `handler`.
		showDialog(null);
		setErrorHandler(handler);
		Uoi uoi = new Uoi("editInformation");
		try {
			uoi.set("MNO", LoginSession.getInstance().getMno());
			uoi.set("INFORMATION_ID", id);
			uoi.set("action", action);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The request is sent even if setting a field above threw an exception.
		sendExchange(this, uoi);
	}


	@Override
	public void callbackByExchange(Uoi uoi, Uoo uoo) {

		try {
			if (uoi != null && uoo.iCode > 0) {
				if (uoi.sService.equals("editInformation")) {
					String information = uoo.getString("INFORMATION_ID");
					String action = uoo.getString("action");
					String msg = uoo.getString("MSG");
					// MSG "1" means the add succeeded. Setting collection to "1" lets
					// BackClickListener return the item as collected.
					if (msg.equals("1")) {
						info.setCollection("1");
						ToastUtils.showTextToast(this, "收藏成功！");
					} else {
						ToastUtils.showTextToast(this, msg);
					}
					dismissDialog();
				}
				dismissDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultcontext);

        titleText = (TextView) findViewById(R.id.title);
        headerText = (TextView) findViewById(R.id.text_tittle);
        timeText = (TextView) findViewById(R.id.text_2);
        favoriteBox = (CheckBox) findViewById(R.id.check_favorite);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        webView = (WebView) findViewById(R.id.web_context);
        headerText.setText("资讯");

        // OrderInfo carries the consult fields as ConsultFragment filled them.
        info = (OrderInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            String TITLE = info.getTitle();
            String INFO_TEXT = info.getInfoText();
            String REL_TIME = info.getReleaseTime();
            String LOGO_URL = info.getLogoUrl();
            String INFORMATION_ID = info.getInformationId();
            informationId = INFORMATION_ID;
            titleText.setText(TITLE);
            timeText.setText(REL_TIME);
            // This runs before `FavoriteCheckListener` is attached at the end of `onCreate`, so
            // checking the box here sends no request.
            if (info.getCollection().equals("1")) {
                favoriteBox.setChecked(true);
                favoriteBox.setEnabled(false);
            }
        }

        // Enables JavaScript, turns off file access, and lays the text out in a single column.
        WebSettings settings;
        settings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDefaultTextEncodingName("UTF-8");
        // The null base URL renders the entry's `INFO_TEXT` directly as a UTF-8 HTML string.
        webView.loadDataWithBaseURL(null, info.getInfoText(), "text/html", "UTF-8", null);

        backButton.setOnClickListener(new BackClickListener(this));
        favoriteBox.setOnCheckedChangeListener(new FavoriteCheckListener(this));
    }
}
