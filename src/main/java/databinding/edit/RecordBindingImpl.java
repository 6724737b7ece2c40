/*
 * Binds a record-entry screen's views to a RecordViewModel, a category switch model, a transaction
 * type and an activity. Setters and observable-field callbacks only OR bits into dirtyFlags under
 * a lock and request a rebind. executeBindings later takes and clears those bits and touches just
 * the views whose inputs changed. It also registers the view model's four text fields so that
 * their changes come back through onFieldChange. The constructor gives every keypad and action
 * view a PositionClickListener with its own id, and onItemClick turns those ids into calls on the
 * current view model, doing nothing while it is null.
 */
package databinding.edit;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;
import com.zw.mine.app.tally.module.edit.record.RecordViewModel;
import com.zw.mine.app.tally.module.edit.widget.CategoryViewPager;
import com.zw.mine.app.tally.ui.widget.ViewPagerFocusView;

import app.model.TransactionType;

import app.view.ViewHelper;

import app.observable.SwitchViewModel;

import app.listener.PositionClickListener;

import app.callback.Category;

import font.FontType;

public class RecordBindingImpl extends RecordBinding implements PositionClickListener.OnItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout ids of views without binding expressions to their slots in the 30-entry view
     * array built by mapBindings; the private constructor reads slots 22 to 29 through these
     * entries.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    // Bits 0x1-0x10: observed fields, 0x20: view model, 0x40: transaction type, 0x80: activity, 0x100: full rebind
    private long dirtyFlags = -1L;
    /**
     * Each click listener wraps this binding with a fixed id that onItemClick switches on; this
     * one uses id 1, which calls the view model's onCategoryClick with the activity.
     */
    private final View.OnClickListener manageCategoryListener;
    /**
     * Icon at slot 2, kept here because the base class does not store it; executeBindings sets its
     * image from the category's file name.
     */
    private final AppCompatImageView descIcon;

    /**
     * The ten digit-key listeners use ids 3 to 5 and 7 to 12 for keys one to nine and id 14 for
     * zero, so their ids do not follow the digits in order.
     */
    private final View.OnClickListener eightKeyListener;
    private final View.OnClickListener fiveKeyListener;
    private final View.OnClickListener fourKeyListener;
    private final View.OnClickListener nineKeyListener;
    private final View.OnClickListener oneKeyListener;
    private final View.OnClickListener sevenKeyListener;
    private final View.OnClickListener sixKeyListener;
    private final View.OnClickListener threeKeyListener;
    private final View.OnClickListener twoKeyListener;
    private final View.OnClickListener zeroKeyListener;
    private final View.OnClickListener dotListener;
    private final View.OnClickListener saveListener;
    private final View.OnClickListener dateListener;
    private final View.OnClickListener remarkListener;
    private final View.OnClickListener deleteListener;

    static {
        VIEWS_WITH_IDS.put(R.id.lyHeadInfo, 22);
        VIEWS_WITH_IDS.put(R.id.viewDividerHead, 23);
        VIEWS_WITH_IDS.put(R.id.category_viewpager, 24);
        VIEWS_WITH_IDS.put(R.id.focusView, 25);
        VIEWS_WITH_IDS.put(R.id.recyclerCategory, 26);
        VIEWS_WITH_IDS.put(R.id.lyBottom, 27);
        VIEWS_WITH_IDS.put(R.id.recyclerTag, 28);
        VIEWS_WITH_IDS.put(R.id.ivIconDesc, 29);
    }

    public RecordBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Collects the layout's 30 views into an array, including the id-mapped ones above, and
        // hands it to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        long flowValue;
        // Snapshot and clear the flags in one locked step, so that a setter racing with this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            flowValue = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read once into locals; a setter called during the pass takes effect on
        // the next pass.
        RecordViewModel recordViewModel = this.viewModel;
        SwitchViewModel categoryItem = this.categoryItem;
        TransactionType transactionType = this.transactionType;
        Drawable drawable = null;
        String categoryValue;
        String dateValue;
        String amountValue;
        String remarkValue;
        // 0x13d is full rebind, the view-model bit and the four field bits 0x1, 0x4, 0x8 and 0x10;
        // if none of these is set, no field is read or registered.
        if ((0x13dL & flowValue) != 0L) {
            // 0x121 covers a full rebind, a new view model, or a change in its category text
            // field.
            if ((flowValue & 0x121L) != 0L) {
                ObservableField<String> field;
                if (recordViewModel != null) {
                    field = recordViewModel.getCategoryText();
                } else {
                    field = null;
                }
                // Registering in slot 0 makes later changes to this field arrive in onFieldChange
                // as id 0; a null field drops the earlier registration, so a removed view model no
                // longer drives categoryText.
                updateRegistration(0, field);
                if (field != null) {
                    categoryValue = field.get();
                } else {
                    categoryValue = null;
                }
            } else {
                categoryValue = null;
            }
            // 0x124 is the date field's bit plus the view-model and full-rebind bits; the amount
            // block (0x128, slot 3) and the remark block (0x130, slot 4) follow the same pattern.
            if ((flowValue & 0x124L) != 0L) {
                ObservableField<String> field;
                if (recordViewModel != null) {
                    field = recordViewModel.getDateText();
                } else {
                    field = null;
                }
                updateRegistration(2, field);
                if (field != null) {
                    dateValue = field.get();
                } else {
                    dateValue = null;
                }
            } else {
                dateValue = null;
            }
            if ((flowValue & 0x128L) != 0L) {
                ObservableField<String> field;
                if (recordViewModel != null) {
                    field = recordViewModel.getAmountText();
                } else {
                    field = null;
                }
                updateRegistration(3, field);
                if (field != null) {
                    amountValue = field.get();
                } else {
                    amountValue = null;
                }
            } else {
                amountValue = null;
            }
            if ((flowValue & 0x130L) != 0L) {
                ObservableField<String> field;
                if (recordViewModel != null) {
                    field = recordViewModel.getRemarkText();
                } else {
                    field = null;
                }
                updateRegistration(4, field);
                if (field != null) {
                    remarkValue = field.get();
                } else {
                    remarkValue = null;
                }
            } else {
                remarkValue = null;
            }
        } else {
            remarkValue = null;
            categoryValue = null;
            dateValue = null;
            amountValue = null;
        }
        String iconValue;
        String nameValue;
        // 0x102 is a full rebind, or a new or changed category switch model.
        if ((flowValue & 0x102L) != 0L) {
            Category categoryStats;
            if (categoryItem != null) {
                categoryStats = categoryItem.getCategory();
            } else {
                categoryStats = null;
            }
            if (categoryStats != null) {
                // The name text comes from getUrl and the icon from getFileName; a null switch
                // model or category leaves both null, and that null is still written to
                // categoryNameText and passed to setIcon.
                nameValue = categoryStats.getUrl();
                iconValue = categoryStats.getFileName();
            } else {
                iconValue = null;
                nameValue = null;
            }
        } else {
            iconValue = null;
            nameValue = null;
        }
        // 0x140 is a full rebind or a new transaction type; only these two cases compute a
        // drawable.
        long typeFlags = flowValue & 0x140L;
        if (typeFlags != 0L) {
            boolean isExpense;
            // Only EXPENSE selects the expense background; any other value, including null,
            // selects the income one.
            if (transactionType == TransactionType.EXPENSE) {
                isExpense = true;
            } else {
                isExpense = false;
            }
            if (typeFlags != 0L) {
                flowValue |= isExpense ? 1024L : 512L;
            }
            // The drawable is resolved from headerLayout's own context.
            drawable = AppCompatResources.getDrawable(this.headerLayout.getContext(),
                    isExpense ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
        }
        // Runs only when the full-rebind bit is set, which invalidateAll does, so fonts and click
        // listeners are attached once per invalidation rather than on every data change. dateText
        // gets the font but no listener; keyDateText carries the date listener.
        if ((0x100L & flowValue) != 0L) {
            FontType fontType = FontType.QUICKSAND_MEDIUM;
            ViewHelper.setFontFromAsset(this.amountText, fontType);
            this.keyDeleteIcon.setOnClickListener(this.deleteListener);
            ViewHelper.setSelectedState(this.headerLayout, true);
            ViewHelper.setFontFromAsset(this.keyDateText, fontType);
            this.keyDateText.setOnClickListener(this.dateListener);
            this.categoryText.setOnClickListener(this.manageCategoryListener);
            this.remarkText.setOnClickListener(this.remarkListener);
            ViewHelper.setFontFromAsset(this.keyDotText, fontType);
            this.keyDotText.setOnClickListener(this.dotListener);
            ViewHelper.setFontFromAsset(this.dateText, fontType);
            ViewHelper.setFontFromAsset(this.keyZeroText, fontType);
            this.keyZeroText.setOnClickListener(this.zeroKeyListener);
            ViewHelper.setFontFromAsset(this.keyOneText, fontType);
            this.keyOneText.setOnClickListener(this.oneKeyListener);
            ViewHelper.setFontFromAsset(this.keyTwoText, fontType);
            this.keyTwoText.setOnClickListener(this.twoKeyListener);
            ViewHelper.setFontFromAsset(this.keyThreeText, fontType);
            this.keyThreeText.setOnClickListener(this.threeKeyListener);
            ViewHelper.setFontFromAsset(this.keyFourText, fontType);
            this.keyFourText.setOnClickListener(this.fourKeyListener);
            ViewHelper.setFontFromAsset(this.keyFiveText, fontType);
            this.keyFiveText.setOnClickListener(this.fiveKeyListener);
            ViewHelper.setFontFromAsset(this.keySixText, fontType);
            this.keySixText.setOnClickListener(this.sixKeyListener);
            ViewHelper.setFontFromAsset(this.keySevenText, fontType);
            this.keySevenText.setOnClickListener(this.sevenKeyListener);
            ViewHelper.setFontFromAsset(this.keyEightText, fontType);
            this.keyEightText.setOnClickListener(this.eightKeyListener);
            ViewHelper.setFontFromAsset(this.keyNineText, fontType);
            this.keyNineText.setOnClickListener(this.nineKeyListener);
            ViewHelper.setFontFromAsset(this.saveText, fontType);
            this.saveText.setOnClickListener(this.saveListener);
        }
        // Each view is written only when its own mask matches, using the value computed above; the
        // masks here repeat the ones that produced each value, so a value is never used
        // uncomputed.
        if ((flowValue & 0x128L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, amountValue);
        }
        if ((flowValue & 0x140L) != 0L) {
            ViewBindingAdapter.setBackground(this.headerLayout, drawable);
        }
        // Icon and category name are updated together because both come from the same category
        // object.
        if ((0x102L & flowValue) != 0L) {
            ViewHelper.setIcon(this.descIcon, iconValue);
            TextViewBindingAdapter.setText(this.categoryNameText, nameValue);
        }
        if ((flowValue & 0x121L) != 0L) {
            TextViewBindingAdapter.setText(this.categoryText, categoryValue);
        }
        if ((0x130L & flowValue) != 0L) {
            TextViewBindingAdapter.setText(this.remarkText, remarkValue);
        }
        if ((flowValue & 0x124L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any dirty bit counts as pending, including the activity bit, which changes no view.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int id, Object obj, int value) {
        // id is the registration slot given to updateRegistration: 0 category text, 1 the category
        // switch model, 2 date, 3 amount, 4 remark. Any other slot returns false and marks nothing
        // dirty.
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        if (id != 4) {
                            return false;
                        }
                        return onChangeRemark((ObservableField) obj, value);
                    }
                    return onChangeTitle((ObservableField) obj, value);
                }
                return onChangeDateText((ObservableField) obj, value);
            }
            return onChangeCategory((SwitchViewModel) obj, value);
        }
        return onChangeCategoryText((ObservableField) obj, value);
    }

    @Override
    public void setViewModel(RecordViewModel recordViewModel) {
        this.viewModel = recordViewModel;
        synchronized (this) {
            // Bit 0x20 is part of every view-model mask, so the next pass re-reads and
            // re-registers all four text fields from the new model.
            this.dirtyFlags |= 32;
        }
        // 13 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    private RecordBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 5 is the number of observable slots, 0 to 4, used by updateRegistration. Slots 22 to
        // 29 are the id-mapped views from the static block; slot 0 is the root, stored as
        // contentLayout.
        super(bindingComponent, view, 5, (CategoryViewPager) objArr[24], (TextView) objArr[7], (ViewPagerFocusView) objArr[25], (AppCompatImageView) objArr[11], (AppCompatImageView) objArr[29], (ConstraintLayout) objArr[27], (ConstraintLayout) objArr[22], (FrameLayout) objArr[1], (ConstraintLayout) objArr[0], (RecyclerView) objArr[26], (RecyclerView) objArr[28], (TextView) objArr[3], (TextView) objArr[18], (TextView) objArr[4], (TextView) objArr[5], (TextView) objArr[20], (TextView) objArr[6], (TextView) objArr[19], (TextView) objArr[8], (TextView) objArr[9], (TextView) objArr[10], (TextView) objArr[12], (TextView) objArr[13], (TextView) objArr[14], (TextView) objArr[15], (TextView) objArr[16], (TextView) objArr[17], (TextView) objArr[21], (View) objArr[23]);
        // Tags on the bound views are cleared after mapping; setRootTag then ties the root view to
        // this binding.
        this.amountText.setTag(null);
        this.keyDeleteIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[2];
        this.descIcon = appCompatImageView;
        appCompatImageView.setTag(null);
        this.categoryNameText.setTag(null);
        this.keyDateText.setTag(null);
        this.categoryText.setTag(null);
        this.remarkText.setTag(null);
        this.keyDotText.setTag(null);
        this.dateText.setTag(null);
        this.keyZeroText.setTag(null);
        this.keyOneText.setTag(null);
        this.keyTwoText.setTag(null);
        this.keyThreeText.setTag(null);
        this.keyFourText.setTag(null);
        this.keyFiveText.setTag(null);
        this.keySixText.setTag(null);
        this.keySevenText.setTag(null);
        this.keyEightText.setTag(null);
        this.keyNineText.setTag(null);
        this.saveText.setTag(null);
        setRootTag(view);
        // Ids run from 1 to 16 and must match the cases in onItemClick: 1 category, 2 remark, 3 to
        // 5 keys one to three, 6 delete, 7 to 12 keys four to nine, 13 date, 14 zero, 15 dot, 16
        // save.
        this.zeroKeyListener = new PositionClickListener(this, 14);
        this.sevenKeyListener = new PositionClickListener(this, 10);
        this.threeKeyListener = new PositionClickListener(this, 5);
        this.manageCategoryListener = new PositionClickListener(this, 1);
        this.dotListener = new PositionClickListener(this, 15);
        this.eightKeyListener = new PositionClickListener(this, 11);
        this.fiveKeyListener = new PositionClickListener(this, 8);
        this.twoKeyListener = new PositionClickListener(this, 4);
        this.saveListener = new PositionClickListener(this, 16);
        this.nineKeyListener = new PositionClickListener(this, 12);
        this.fourKeyListener = new PositionClickListener(this, 7);
        this.oneKeyListener = new PositionClickListener(this, 3);
        this.dateListener = new PositionClickListener(this, 13);
        this.sixKeyListener = new PositionClickListener(this, 9);
        this.deleteListener = new PositionClickListener(this, 6);
        this.remarkListener = new PositionClickListener(this, 2);
        // Schedules the first full pass, which attaches fonts and listeners and fills every text.
        invalidateAll();
    }

    private boolean onChangeCategoryText(ObservableField<String> observable, int value) {
        // Only field id 0, the whole-object change that ObservableField.set raises, marks bit 0x1;
        // property-specific ids return false.
        if (value != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 2, the field from getDateText. Bit 0x4 makes the next pass update dateText.
     */
    private boolean onChangeDateText(ObservableField<String> observable, int value) {
        // Only field id 0 counts; any other id returns false and leaves dirtyFlags unchanged.
        if (value != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCategory(SwitchViewModel switchViewModel, int value) {
        // A whole-object change on the switch model sets 0x2, so the category name and icon are
        // re-read; notifications with nonzero property ids are ignored here.
        if (value != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeRemark(ObservableField<String> observable, int value) {
        // Bit 0x10 makes the next pass update remarkText.
        if (value != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Handles slot 3. Bit 0x8 makes the next pass update amountText.
     */
    private boolean onChangeTitle(ObservableField<String> observable, int value) {
        // Only field id 0 counts; for example, set on the amount field raises id 0 and marks 0x8,
        // while any other id returns false.
        if (value != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x80 appears in no mask in executeBindings; the activity is read at click time
            // in onItemClick for the category and remark actions.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setCategory(SwitchViewModel switchViewModel) {
        // Registering before storing routes later notifications from this model to
        // onChangeCategory through slot 1; passing null drops any earlier registration.
        updateRegistration(1, switchViewModel);
        this.categoryItem = switchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
        synchronized (this) {
            // Bit 0x40 drives only the header background swap in the next pass.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int value, View view) {
        // value is the id given to each PositionClickListener. Every case reads the current view
        // model and does nothing while it is null, so clicks before setViewModel are ignored.
        switch (value) {
            case 1:
                // Category and remark also pass the activity, which is still null if setActivity
                // has not run.
                RecordViewModel recordViewModel = this.viewModel;
                Activity activity = this.activity;
                if ((recordViewModel != null ? true : false)) {
                    recordViewModel.onCategoryClick(activity);
                    return;
                }
                return;
            case 2:
                RecordViewModel recordViewModel2 = this.viewModel;
                Activity activity2 = this.activity;
                if ((recordViewModel2 != null ? true : false)) {
                    recordViewModel2.onRemarkClick(activity2);
                    return;
                }
                return;
            case 3:
                // Digit keys send their digit as a one-character string; for example, tapping
                // keyFiveText fires id 8 and calls inputDigit with "5".
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("1");
                    return;
                }
                return;
            case 4:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("2");
                    return;
                }
                return;
            case 5:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("3");
                    return;
                }
                return;
            case 6:
                if ((viewModel != null ? true : false)) {
                    // Delete is the keyDeleteIcon image, not a text key, and takes no argument.
                    viewModel.onDeleteClick();
                    return;
                }
                return;
            case 7:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("4");
                    return;
                }
                return;
            case 8:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("5");
                    return;
                }
                return;
            case 9:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("6");
                    return;
                }
                return;
            case 10:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("7");
                    return;
                }
                return;
            case 11:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("8");
                    return;
                }
                return;
            case 12:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("9");
                    return;
                }
                return;
            case 13:
                // Id 13 comes from keyDateText; the dateText display itself has no listener.
                RecordViewModel recordViewModel3 = this.viewModel;
                if ((recordViewModel3 != null ? true : false)) {
                    recordViewModel3.onDateClick();
                    return;
                }
                return;
            case 14:
                if ((viewModel != null ? true : false)) {
                    viewModel.inputDigit("0");
                    return;
                }
                return;
            case 15:
                RecordViewModel recordViewModel4 = this.viewModel;
                if ((recordViewModel4 != null ? true : false)) {
                    recordViewModel4.onDotClick();
                    return;
                }
                return;
            case 16:
                RecordViewModel recordViewModel5 = this.viewModel;
                if ((recordViewModel5 != null ? true : false)) {
                    recordViewModel5.onSaveClick();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 2, 12 and 13 match the ids each setter passes to notifyPropertyChanged. A value
        // of the wrong type throws ClassCastException, and an unknown id returns false with
        // nothing stored.
        if (1 == variableId) {
            setActivity((Activity) variable);
        } else if (2 == variableId) {
            setCategory((SwitchViewModel) variable);
        } else if (12 == variableId) {
            setTransactionType((TransactionType) variable);
        } else if (13 == variableId) {
            setViewModel((RecordViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x100 is inside every mask in executeBindings, so all
            // views still refresh; for example, 0x100 & 0x128 is nonzero, so amountText is
            // rewritten.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }
}
