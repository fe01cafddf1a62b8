/*
 * Runs a financing-cost calculator screen. The user types an amount, which is shown in Chinese
 * currency words after multiplying it by 10000. The user then picks a bank type and a bill type
 * from rate options loaded from the server, and picks a financing date and an expiry date in one
 * shared AlertView picker. The calculate button checks the inputs and posts money, rateid and both
 * dates to the interest endpoint. The reply fills the result text views. isFirst/isSecond tell the
 * picker callback result() which date it is filling, and firstdate/seconddate hold the day numbers
 * used to check that the expiry date comes after the financing date.
 */
package com.selvotor.ecircle.epay.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.epay.model.CalculatorModel;
import com.selvotor.ecircle.epay.model.RateOptionModel;
import com.selvotor.ecircle.utils.NumberToCN;
import com.selvotor.ecircle.utils.ToolUtil;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.EtalentListviewDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.selvotor.ecircle.utils.model.ResultModel;
import com.google.gson.Gson;
import com.limxing.library.AlertView;
import com.limxing.library.OnConfirmeListener;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融资成本计算器
 */
public class CalculatorActivity extends BaseActivity implements OnConfirmeListener {
    @Bind(R.id.base_frameLayout)
    FrameLayout baseFrameLayout;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_financing_time)
    TextView tvFinancingTime;
    @Bind(R.id.tv_expire_time)
    TextView tvExpireTime;
    @Bind(R.id.btn_calculator)
    Button btnCalculator;
    @Bind(R.id.tv_charge_msg_one)
    TextView tvChargeMsgOne;
    @Bind(R.id.tv_charge_msg_two)
    TextView tvChargeMsgTwo;

    @Bind(R.id.tv_charge_msg_five)
    TextView tvChargeMsgFive;
    @Bind(R.id.tv_charge_msg_six)
    TextView tvChargeMsgSix;
    @Bind(R.id.tv_charge_msg_seven)
    TextView tvChargeMsgSeven;
    @Bind(R.id.tv_charge_msg_eight)
    TextView tvChargeMsgEight;
    @Bind(R.id.ll_result)
    LinearLayout llResult;
    @Bind(R.id.tv_moneyCN)
    TextView tvMoneyCN;
    @Bind(R.id.ll_calculator)
    LinearLayout llCalculator;
    @Bind(R.id.tv_charge_msg_three)
    TextView tvChargeMsgThree;
    @Bind(R.id.head_map)
    ImageView headMap;
    @Bind(R.id.tv_searchBillType)
    TextView tvSearchBillType;
    @Bind(R.id.tv_bank_type)
    TextView tvBankType;
    @Bind(R.id.tv_bill_type)
    TextView tvBillType;
    @Bind(R.id.order_topbar_share)
    ImageView orderTopbarShare;
    @Bind(R.id.right_image)
    LinearLayout rightImage;
    /**
     * Today's date, filled in by initData; month is 1-based here, unlike Calendar.MONTH.
     */
    private int year;
    private int month;
    private int day;
    private AlertView alertView;
    /**
     * Exactly one of these is set by the date-field clicks, so result() writes the picked date
     * into the matching field and day number.
     */
    private boolean isFirst = false;
    private boolean isSecond = false;
    private TalentDialog serviceCall;
    /**
     * Service phone numbers read from Hawk storage in initData; each is dialled by one of the
     * three call listeners.
     */
    private String financingPhone;
    private String platfromPhone;
    private String eBankPhone;
    private String url = "honour/calculate_interest";
    private EtalentListviewDialog bankTypeDialog;
    private EtalentListviewDialog billTypeDialog;
    /**
     * Rate options from the server; initBillData indexes its content by the position picked in the
     * bank list, which was built in the same order.
     */
    private RateOptionModel rateOptionModel;
    private List<ResultModel> listBank;
    private List<ResultModel> listBill;
    private String yearContent = "";
    private String monthContent = "";
    private String tag;
    /**
     * Id of the chosen bill rate; it stays null until a bill item is picked and is reset whenever
     * the bank changes, and the calculate button refuses to run while it is empty.
     */
    private String rateid;
    private TalentDialog sureCallDialog;
    /**
     * Whole days since the epoch (milliseconds / 86,400,000). firstdate starts at today in
     * initData; seconddate stays -1 until an expiry date is picked, so the date check fails until
     * then.
     */
    private long firstdate = -1;
    private long seconddate = -1;
    private TalentDialog calculatorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        // Binding has to happen before initData and initListener, because both use the bound views
        // right away.
        ButterKnife.bind(this);
        initData();
        initListener();
        setStatusColor(Color.parseColor("#fd5b13"));
    }

    private void initListener() {
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs when the amount field loses focus. The text is first rewritten to two
                // decimals, then read back so the words match what is shown. Example: "12.3"
                // becomes "12.30", which becomes 123000 for the currency-words text.
                if (!hasFocus) {
                    String money = etMoney.getText().toString();
                    if (!TextUtils.isEmpty(money)) {
                        formatData(etMoney, money);
                        money = etMoney.getText().toString();
                        BigDecimal numberOfMoney = new BigDecimal(Double.valueOf(money) * 10000);
                        String moneyCN = NumberToCN.number2CNMontrayUnit(numberOfMoney);
                        tvMoneyCN.setVisibility(View.VISIBLE);
                        tvMoneyCN.setText(moneyCN);
                    } else {
                        tvMoneyCN.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Caps the amount while the user types: the integer part is limited to 8 characters and
        // the decimal part is trimmed. Calling setText here runs this watcher again, and that
        // second pass finds the text within limits and changes nothing.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String money = etMoney.getText().toString();
                if (!TextUtils.isEmpty(money)) {
                    // isInteger also matches an empty string or a lone sign; an empty string never
                    // gets here because of the isEmpty check above.
                    if (isInteger(s.toString())) {
                        limitIntMoney(String.valueOf(s.toString()));
                    } else {
                        // Prefixing "0" lets a value like ".5" parse as 0.5; flooring it gives the
                        // integer part, which is checked separately from the decimal part starting
                        // at the point.
                        double d = Double.valueOf("0" + s.toString());
                        long num = Math.round(Math.floor(d));
                        limitMoney(String.valueOf(num), money.substring(money.indexOf("."), money.length()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching the background makes the container focusable and gives it focus, which takes
        // focus from etMoney and triggers the formatting above. Returning false lets the touch go
        // on to the child views.
        llCalculator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llCalculator.setFocusable(true);
                llCalculator.setFocusableInTouchMode(true);
                llCalculator.requestFocus();
                return false;
            }
        });
    }

    /**
     * Only rewrites the text when there are more than 8 characters; the cursor is then put at
     * position 8, at the end of the cut text.
     */
    private void limitIntMoney(String num) {
        if (String.valueOf(num).length() > 8) {
            etMoney.setText(ToolUtil.cutStr(num, 8));
            etMoney.setSelection(8);
        }
    }

    /**
     * An integer part over 8 digits causes a full rewrite with the cut integer plus the decimal
     * part. The decimal part, including the point, is cut to 3 by ToolUtil when it is longer.
     * Otherwise the text is only rewritten when the decimal part is too long, which avoids a
     * needless setText.
     */
    private void limitMoney(String num, String dec) {
        if (String.valueOf(num).length() > 8) {
            if (!TextUtils.isEmpty(dec) && ToolUtil.getStrLen(dec) > 3) {
                dec = ToolUtil.cutStr(dec, 3);
            }
            etMoney.setText(ToolUtil.cutStr(num, 8) + dec);
            etMoney.setSelection(etMoney.getText().length());
        } else {
            if (!TextUtils.isEmpty(dec) && ToolUtil.getStrLen(dec) > 3) {
                dec = ToolUtil.cutStr(dec, 3);
                etMoney.setText(num + dec);
                etMoney.setSelection(etMoney.getText().length());
            }
        }
    }

    //判断一个字符串中是否为整数
    private boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    private void initData() {
        setTitle("融资成本计算器");
        rightImage.setVisibility(View.VISIBLE);
        orderTopbarShare.setImageResource(R.mipmap.service);

        // These values may be null if nothing was stored under these keys; they are only passed
        // through to the service dialogs and the tel: URIs.
        financingPhone = Hawk.get("honfactorphone");
        platfromPhone = Hawk.get("honservicephone");
        eBankPhone = Hawk.get("hontechnicalphone");
        requestMesseage("honour/rate_option", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a "200" status builds the bank list. For any other status, or on a JSON
                    // error, bankTypeDialog stays null and the bank field shows an error toast
                    // when tapped.
                    if (response.getString("status").equals("200")) {
                        Gson gson = new Gson();
                        rateOptionModel = gson.fromJson(response.toString(), RateOptionModel.class);
                        initBankData(rateOptionModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Day number of the current moment; result() sets only year/month/day on a fresh Calendar,
        // so the time of day is the same on both sides and the difference is whole days.
        firstdate = calendar.getTimeInMillis() / (1000 * 60 * 60 * 24);
        // Zero-pads month and day to two digits; for example, month 3 and day 7 give year +
        // "-03-07".
        if (month < 10 && day < 10) {
            tvFinancingTime.setText(year + "-0" + month + "-0" + day);
        } else if (month < 10 && day >= 10) {
            tvFinancingTime.setText(year + "-0" + month + "-" + day);
        } else if (month >= 10 && day >= 10) {
            tvFinancingTime.setText(year + "-" + month + "-" + day);
        } else if (month >= 10 && day < 10) {
            tvFinancingTime.setText(year + "-" + month + "-0" + day);
        }
        // The picker offers years from this year through 100 years ahead and reports the chosen
        // date through result() on this activity.
        alertView = new AlertView("请选择日期", this, year, year + 100, this);
    }

    private void initBankData(RateOptionModel rateOptionModel) {
        // listBank is assigned before the empty check, so an empty server list leaves it non-null
        // but bankTypeDialog null; onClick tests both.
        listBank = new ArrayList<>();
        List<RateOptionModel.ContentBean> contentBean = rateOptionModel.getContent();
        if (contentBean == null || contentBean.size() == 0) {
            return;
        }
        for (int i = 0; i < contentBean.size(); i++) {
            ResultModel resulrModel = new ResultModel();
            resulrModel.setName(contentBean.get(i).getName());
            resulrModel.setNum(contentBean.get(i).getId());
            listBank.add(resulrModel);
        }
        bankTypeDialog = new EtalentListviewDialog(this, listBank, bankonItemClickListener);
    }

    private void initBillData(int position) {
        listBill = new ArrayList<>();
        // Clears the previous bill choice and rateid before building the new list, so a rate from
        // another bank can't be submitted. If the bank has no rates, billTypeDialog stays null and
        // the bill field asks for a bank instead.
        List<RateOptionModel.ContentBean.RatesBean> ratesBeen = rateOptionModel.getContent().get(position).getRates();
        tvBillType.setText("");
        rateid = null;
        billTypeDialog = null;
        if (ratesBeen == null || ratesBeen.size() == 0) {
            return;
        }
        for (int i = 0; i < ratesBeen.size(); i++) {
            ResultModel resulrModel = new ResultModel();
            resulrModel.setName(ratesBeen.get(i).getDescription());
            resulrModel.setNum(ratesBeen.get(i).getId());
            listBill.add(resulrModel);
        }
        billTypeDialog = new EtalentListviewDialog(this, listBill, billonItemClickListener);
    }

    private AdapterView.OnItemClickListener bankonItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes listBank, and through initBillData it also indexes
            // rateOptionModel's content, because both lists share the same order.
            tvBankType.setText(listBank.get(position).getName());
            bankTypeDialog.dismiss1();
            initBillData(position);
        }
    };
    private AdapterView.OnItemClickListener billonItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            tvBillType.setText(listBill.get(position).getName());
            // Each item's num holds the rate id, which becomes the rateid parameter of the
            // calculate request.
            rateid = listBill.get(position).getNum();
            billTypeDialog.dismiss1();
        }
    };

    @OnClick({R.id.tv_financing_time, R.id.tv_expire_time, R.id.btn_calculator, R.id.order_topbar_share, R.id.tv_searchBillType, R.id.tv_bank_type, R.id.tv_bill_type})
    public void onClick(View view) {
        // The picker and dialog cases call clearFocus so a pending amount edit is formatted before
        // the user moves on.
        switch (view.getId()) {
            case R.id.tv_searchBillType:
                jump(BankTypeActivity.class, null, null, null);
                clearFocus();
                break;
            case R.id.tv_bank_type:
                if (listBank != null && bankTypeDialog != null) {
                    bankTypeDialog.show1();
                } else {
                    toast("数据有误！");
                }
                clearFocus();
                break;
            case R.id.tv_bill_type:
                if (listBill != null && billTypeDialog != null) {
                    billTypeDialog.show1();
                } else {
                    toast("请选择银行类型！");
                }
                clearFocus();
                break;
            case R.id.tv_financing_time:
                isFirst = true;
                isSecond = false;
                Calendar calendar = Calendar.getInstance();
                int financing_month = calendar.get(Calendar.MONTH);
                int financing_day = calendar.get(Calendar.DAY_OF_MONTH);
                // The month index is zero-based, like Calendar.MONTH, and the day index is the day
                // minus 1. The picker therefore always opens on today, not on a date picked
                // earlier.
                alertView.getMonthView().setInitPosition(financing_month);
                alertView.getDayView().setInitPosition(financing_day - 1);
                // 显示日期选择框
                alertView.show();
                clearFocus();
                break;
            case R.id.tv_expire_time:
                isFirst = false;
                isSecond = true;
                Calendar calendar1 = Calendar.getInstance();
                int expire_month = calendar1.get(Calendar.MONTH);
                int expire_day = calendar1.get(Calendar.DAY_OF_MONTH);
                alertView.getMonthView().setInitPosition(expire_month);
                alertView.getDayView().setInitPosition(expire_day - 1);
                // 显示日期选择框
                alertView.show();
                clearFocus();
                break;
            case R.id.btn_calculator:
                // Clearing focus first formats the amount before it is read. isEmpty also moves
                // focus back to the amount field when it is empty.
                clearFocus();
                if (isEmpty(etMoney) || TextUtils.isEmpty(rateid) || TextUtils.isEmpty(tvExpireTime.getText().toString()) || TextUtils.isEmpty(tvFinancingTime.getText().toString())) {
                    calculatorDialog = new TalentDialog("信息填写不完整，请补充完整。", this);
                    return;
                }
                // The expiry must come at least one whole day after the financing date. Same day
                // gives 0, and an expiry never picked gives -1 minus a positive day number, so
                // both are rejected.
                if (seconddate - firstdate <= 0) {
                    calculatorDialog = new TalentDialog("到期日期不能早于或和融资日期相同，请重新选择。", this);
                    return;
                }
                String money = etMoney.getText().toString();
                String issuingdate = tvFinancingTime.getText().toString();
                String duedate = tvExpireTime.getText().toString();
                double data = Double.valueOf(money);
                // Sends the amount with exactly two decimals, for example "5" as "5.00", in the
                // same order as the keys in getCalculatorResult.
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                money = decimalFormat.format(data);
                getCalculatorResult(new String[]{money, rateid, issuingdate, duedate});
                break;
            case R.id.order_topbar_share:
                // The three listeners belong with the three phone numbers in this order: platform,
                // financing, e-bank.
                serviceCall = new TalentDialog(callOnClickListener, financingOnClickListener, eBankOnClickListener, this, financingPhone, platfromPhone, eBankPhone);
                break;
        }
    }

    private View.OnClickListener callOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sureCallDialog = new TalentDialog(CalculatorActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call only starts when CALL_PHONE is already granted. Otherwise the tap
                    // does nothing and the confirm dialog stays open.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + platfromPhone));
                    if (ActivityCompat.checkSelfPermission(CalculatorActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    }
                }
            }, "联系平台客服", platfromPhone, "取消", "拨打");
            // The service chooser is dismissed as soon as the confirm dialog is built, so only one
            // dialog is left.
            serviceCall.dismiss1();
        }
    };
    private View.OnClickListener financingOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sureCallDialog = new TalentDialog(CalculatorActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + financingPhone));
                    if (ActivityCompat.checkSelfPermission(CalculatorActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    }
                }
            }, "联系融资客服", financingPhone, "取消", "拨打");
            serviceCall.dismiss1();
        }
    };
    private View.OnClickListener eBankOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sureCallDialog = new TalentDialog(CalculatorActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + eBankPhone));
                    if (ActivityCompat.checkSelfPermission(CalculatorActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        sureCallDialog.dismiss1();
                    }
                }
            }, "联系网银技术客服", eBankPhone, "取消", "拨打");
            serviceCall.dismiss1();
        }
    };

    /**
     * Taking focus away from etMoney triggers its focus listener, which formats the amount and
     * updates the currency-words text.
     */
    private void clearFocus() {
        etMoney.clearFocus();
    }

    /**
     * 格式化金额
     */
    private void formatData(EditText editText, String s) {
        if (!TextUtils.isEmpty(s)) {
            // The "0" prefix lets ".5" parse. DecimalFormat rounds half-even by default, so
            // "3.456" becomes "3.46" and ".5" becomes "0.50".
            double data = Double.valueOf("0" + s);
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            editText.setText(decimalFormat.format(data));
        }
    }

    /**
     * 按 ÷10×12 换算后填入控件
     */
    private void month2Year(EditText editText, String s) {
        if (!TextUtils.isEmpty(s)) {
            // For example, "5" gives 5 / 10 * 12 = 6, shown as "6.00"; empty input clears the
            // field.
            float data = Float.valueOf(s) / 10f * 12f;
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            editText.setText(decimalFormat.format(data));
        } else {
            editText.setText("");
        }
    }

    /**
     * 按 ÷12×10 换算后填入控件
     */
    private void year2Month(EditText editText, String s) {
        if (!TextUtils.isEmpty(s)) {
            // For example, "6" gives 6 / 12 * 10 = 5, shown as "5.00"; empty input clears the
            // field.
            float data = Float.valueOf(s) / 12f * 10f;
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            editText.setText(decimalFormat.format(data));
        } else {
            editText.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    private void getCalculatorResult(String[] values) {
        // Keys are paired with values by position, so values must come in the order money, rateid,
        // issuingdate, duedate.
        String[] keys = {"money", "rateid", "issuingdate", "duedate"};
        Map<String, String> map = Utils.createMap(keys, values);
        requestMesseage(url, map, mListener);
    }

    private Response.Listener<JSONObject> mListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            try {
                // "200" fills and shows the result, and "400" shows the server message and hides
                // any earlier result. Any other status leaves the screen unchanged, including a
                // result from an earlier calculation.
                if (jsonObject.getString("status").equals("200")) {
                    Gson gson = new Gson();
                    CalculatorModel calculatorModel = gson.fromJson(jsonObject.toString(), CalculatorModel.class);
                    setData(calculatorModel.getContent());
                } else if (jsonObject.getString("status").equals("400")) {
                    toast(jsonObject.getString("msg"));
                    llResult.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void setData(CalculatorModel.ContentBean contentBean) {
        // Shows the result block, then fills each line from the reply without formatting the
        // server values.
        llResult.setVisibility(View.VISIBLE);
        tvChargeMsgOne.setText("(已智能为您计算节假日调整天数" + contentBean.getAdjustdaynumber() + "天)");
        tvChargeMsgTwo.setText("总计息天数：" + contentBean.getDaynumber());
        tvChargeMsgThree.setText("扣息率：" + contentBean.getCustomrate());
        tvChargeMsgFive.setText("每十万息：" + contentBean.getHundredinterest());
        tvChargeMsgSix.setText("总利息：" + contentBean.getInterest());
        tvChargeMsgSeven.setText("到账金额：" + contentBean.getPayablemoney());
        tvChargeMsgEight.setText("(" + contentBean.getPayablemoneyzh() + ")");
    }

    //判断控件中的内容是否为空
    private boolean isEmpty(EditText editText) {
        // Has a side effect: an empty field also gets focus so the user can type into it right
        // away.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public void result(String s) {
        // Splits the picker text at the year, month and day markers to get the three number
        // strings. The month and day are then zero-padded to match the date format from initData;
        // for example, month "3" and day "7" give "-03-07".
        String year = Utils.spliteString(s, "年", "index", "front");
        String s1 = Utils.spliteString(s, "年", "index", "back");
        String month = Utils.spliteString(s1, "月", "index", "front");
        String day = Utils.spliteString(Utils.spliteString(s1, "月", "index", "back"), "日", "index", "front");
        if (Integer.parseInt(month) < 10) {
            month = "0" + month;
        }
        if (Integer.parseInt(day) < 10) {
            day = "0" + day;
        }
        String date = year + "-" + month + "-" + day;
        if (isFirst) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence the -1. Only year, month and day change, so
            // the time of day stays the current one, matching how firstdate is first computed.
            calendar.set(Integer.valueOf(year).intValue(), Integer.valueOf(month).intValue() - 1, Integer.valueOf(day).intValue());
            firstdate = calendar.getTimeInMillis() / (1000 * 60 * 60 * 24);
            tvFinancingTime.setText(date);
        } else if (isSecond) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.valueOf(year).intValue(), Integer.valueOf(month).intValue() - 1, Integer.valueOf(day).intValue());
            seconddate = calendar.getTimeInMillis() / (1000 * 60 * 60 * 24);
            tvExpireTime.setText(date);
        }
    }
}
