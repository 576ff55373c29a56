/*
 * Lets the user edit an order remark passed in as the "remark" extra and returns the edited text
 * to the caller as an activity result. onCreate reads the extra in initData and then wires the
 * views in initView. A text watcher keeps a length counter and the confirm view's enabled state in
 * step with the trimmed input. Confirming sets result code PlaceOrderActivity.ADD_REMARK_ASURE
 * with the text and finishes.
 */
package com.torvevik.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;

public class RemarkActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView asureTextView;
    private TextView addRemarkLengthTextView;
    private EditText addRemarkEditText;

    /**
     * Initial text from the launching intent; initData must run before initView, which puts this
     * value into the field.
     */
    private String remark;

    @Override
    protected void onHandleReceive(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        initData();
        initView();
    }

    private void initData() {
        remark = getIntent().getStringExtra("remark");
    }

    private void initView() {
        backLayout = (LinearLayout)findViewById(R.id.back_layout);
        asureTextView = (TextView)findViewById(R.id.asure_textview);
        addRemarkLengthTextView = (TextView)findViewById(R.id.add_remark_length_textview);
        addRemarkEditText = (EditText)findViewById(R.id.add_remark_edittext);

        addRemarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts trimmed text, so "  ab " shows 2/200 and whitespace alone counts as 0 and
                // disables confirm; the 200 is only a label, since nothing in this watcher limits
                // the input.
                int length = addRemarkEditText.getText().toString().trim().length();
                addRemarkLengthTextView.setText(length + "/200");
                if (length == 0) {
                    addRemarkLengthTextView.setTextColor(getResources().getColor(R.color.line_color));
                    asureTextView.setEnabled(false);
                } else {
                    addRemarkLengthTextView.setTextColor(getResources().getColor(R.color.normal_text_color));
                    asureTextView.setEnabled(true);
                }
            }
        });

        // Setting the text after the watcher is attached fires it, so the counter and confirm
        // state start out matching the passed remark; the cursor is then moved to the end.
        addRemarkEditText.setText(remark);
        addRemarkEditText.setSelection(remark.length());

        backLayout.setOnClickListener(this);
        asureTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Back finishes without calling setResult, so the caller receives no remark from
                // this path.
                finish();
                break;
            case R.id.asure_textview:
                Intent intent = new Intent(this, PlaceOrderActivity.class);
                // Sends the untrimmed text, so spaces the counter ignored still go back to the
                // caller.
                intent.putExtra("remark", addRemarkEditText.getText().toString());
                setResult(PlaceOrderActivity.ADD_REMARK_ASURE, intent);
                finish();
                break;
        }
    }
}
