package databinding.edit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.mine.app.tally.module.edit.record.RecordViewModel;
import com.zw.mine.app.tally.module.edit.widget.CategoryViewPager;
import com.zw.mine.app.tally.ui.widget.ViewPagerFocusView;

import app.model.TransactionType;
import app.observable.SwitchViewModel;

/**
 * Abstract binding for the record entry layout. It exposes the header, the category pager, the
 * text fields and the ten digit keys; RecordBindingImpl is the concrete form.
 */
public abstract class RecordBinding extends ViewDataBinding {

    protected Activity activity;

    public final TextView keyDotText;

    protected SwitchViewModel categoryItem;

    public final ViewPagerFocusView focusView;

    public final AppCompatImageView keyDeleteIcon;

    public final TextView categoryNameText;

    public final TextView keyDateText;

    public final TextView keyEightText;
    public final TextView keyFiveText;
    public final TextView keyFourText;
    public final TextView keyNineText;
    public final TextView keyOneText;
    public final TextView keySevenText;
    public final TextView keySixText;
    public final TextView keyThreeText;
    public final TextView keyTwoText;
    public final TextView keyZeroText;

    public final CategoryViewPager categoryPager;
    public final TextView categoryText;
    public final TextView saveText;

    public final FrameLayout headerLayout;

    protected TransactionType transactionType;
    public final TextView remarkText;

    public final TextView dateText;

    public final ConstraintLayout contentLayout;
    public final TextView amountText;

    protected RecordViewModel viewModel;

    /**
     * The argument order is fixed by the caller. textView2 to textView7 feed the category
     * name, the date key, the manage-category link, remark, the dot key and the date; textView8 to textView17 feed keys zero to nine;
     * textView18 feeds save. The second image view, the first two constraint layouts, both
     * recycler views and view2 are accepted but not stored. contentLayout is the third constraint
     * layout.
     */
    protected RecordBinding(Object obj, View view, int i, CategoryViewPager categoryViewPager, TextView textView, ViewPagerFocusView viewPagerFocusView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout, ConstraintLayout constraintLayout3, RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, View view2) {
        super(obj, view, i);
        this.categoryPager = categoryViewPager;
        this.amountText = textView;
        this.focusView = viewPagerFocusView;
        this.keyDeleteIcon = appCompatImageView;
        this.headerLayout = frameLayout;
        this.contentLayout = constraintLayout3;
        this.categoryNameText = textView2;
        this.keyDateText = textView3;
        this.categoryText = textView4;
        this.remarkText = textView5;
        this.keyDotText = textView6;
        this.dateText = textView7;
        this.keyZeroText = textView8;
        this.keyOneText = textView9;
        this.keyTwoText = textView10;
        this.keyThreeText = textView11;
        this.keyFourText = textView12;
        this.keyFiveText = textView13;
        this.keySixText = textView14;
        this.keySevenText = textView15;
        this.keyEightText = textView16;
        this.keyNineText = textView17;
        this.saveText = textView18;
    }

    public abstract void setActivity(Activity activity);

    /**
     * Takes the switch model whose category supplies the header icon and the name shown in
     * categoryNameText.
     */
    public abstract void setCategory(SwitchViewModel switchViewModel);

    public abstract void setTransactionType(TransactionType transactionType);

    public abstract void setViewModel(RecordViewModel recordViewModel);
}
