/*
 * Binds a TallyChartViewModel to the tally chart views. Five observables from the view model
 * (income text, expense mode, month title, month mode, expense text) each take a local slot, and a
 * change in one sets a single dirty bit. executeBindings then re-reads only the slots whose bit is
 * set, or every slot when the view-model or full-rebind bit is set. Clicks on the image, the
 * switch text and the two toggle texts are routed through PositionClickListener back to
 * onItemClick, which calls the matching view-model action. The dirty bits are read and written
 * under the instance lock.
 */
package binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.PositionClickListener;
import app.view.ViewHelper;

import com.zw.account.R;
import com.zw.mine.app.tally.module.chart.TallyChartViewModel;
import com.zw.mine.app.tally.module.chart.widget.MineBarChart;
import com.zw.mine.app.tally.module.chart.widget.MineLineChart;
import com.zw.mine.app.tally.module.chart.widget.MinePieChart;

import font.FontType;

@SuppressWarnings("unchecked") public class TallyChartBindingImpl extends TallyChartBinding implements PositionClickListener.OnItemClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps layout ids to indices 10–13 of the view array that mapBindings fills; the constructor
    * reads the other views from indices 0–9.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Bits 1..16: observable slots 0..4, 32: view model, 128: full rebind
   private long mDirtyFlags = -1L;
   /**
    * One listener per clickable view, each created with the id that onItemClick switches on.
    */
   private final View.OnClickListener switchTextListener;
   private final TextView switchChartText;
   private final View.OnClickListener incomeToggleListener;
   private final View.OnClickListener chartModeListener;
   private final View.OnClickListener expenseToggleListener;

   static {
      sViewsWithIds.put(R.id.toolbar, 10);
      sViewsWithIds.put(R.id.lyContainer, 11);
      sViewsWithIds.put(R.id.pieChart, 12);
      sViewsWithIds.put(R.id.recyclerCategory, 13);
   }

   public TallyChartBindingImpl(DataBindingComponent binding, View root) {
      // 14 is the size of the view array that mapBindings fills, covering indices 0–13.
      this(binding, root, mapBindings(binding, root, 14, sIncludes, sViewsWithIds));
   }

   private TallyChartBindingImpl(DataBindingComponent binding, View root, Object[] view) {
      // The 5 passed up is the number of local observable slots, matching cases 0–4 of
      // onFieldChange.
      super(binding, root, 5, (MineBarChart)view[8], (AppCompatImageView)view[6], (MineLineChart)view[9], (NestedScrollView)view[11], (ConstraintLayout)view[0], (MinePieChart)view[12], (RecyclerView)view[13], (Toolbar)view[10], (TextView)view[1], (TextView)view[2], (TextView)view[3], (TextView)view[4], (TextView)view[5]);
      // Clears the layout tags that mapBindings used to locate these views.
      this.barChart.setTag(null);
      this.imageView.setTag(null);
      this.lineChart.setTag(null);
      this.containerLayout.setTag(null);
      this.switchChartText = (TextView)view[7];
      this.switchChartText.setTag(null);
      this.subtitleText.setTag(null);
      this.titleText.setTag(null);
      this.labelText.setTag(null);
      this.toggleText.setTag(null);
      this.secondaryToggleText.setTag(null);
      this.setRootTag(root);
      // Ids 3 and 4 both toggle the view mode, so the image and the switch text behave alike; 1
      // shows expense and 2 shows income.
      this.switchTextListener = new PositionClickListener(this, 4);
      this.incomeToggleListener = new PositionClickListener(this, 2);
      this.chartModeListener = new PositionClickListener(this, 3);
      this.expenseToggleListener = new PositionClickListener(this, 1);
      // Starts with a full rebind so the first executeBindings attaches listeners and fonts and
      // sets every text.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs: bit 128 alone drives every branch of executeBindings, since
         // each mask there includes 128.
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onLabelChanged((ObservableField)object, fieldId);
      case 1:
         return this.onToggleChanged((ObservableBoolean)object, fieldId);
      case 2:
         return this.onSubtitleChanged((ObservableField)object, fieldId);
      case 3:
         return this.onChartTypeChanged((ObservableBoolean)object, fieldId);
      case 4:
         return this.onAmountChanged((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * All five handlers follow one rule: only a change reported with field id 0 sets the slot's bit
    * (here 4, for slot 2) and returns true; any other id is ignored.
    */
   private boolean onSubtitleChanged(ObservableField<String> object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onAmountChanged(ObservableField<String> object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChartTypeChanged(ObservableBoolean object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onToggleChanged(ObservableBoolean object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onLabelChanged(ObservableField<String> object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public void setActivity(Activity activity) {
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 13 is the variable id for the view model, the same id setViewModel passes to
      // notifyPropertyChanged; any other id is rejected with false.
      if (13 == variableId) {
         setViewModel((TallyChartViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public void setViewModel(TallyChartViewModel viewModel) {
      // Bit 32 makes every observable branch in executeBindings re-read from the new model and
      // re-register its slot, so the listeners move to the new model's observables.
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(13);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Takes and clears the flags in one locked step, so a change arriving during binding sets
         // fresh bits for a later pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      int toggleOnRes = 0;
      int invisibleRes = 0;
      String textValue = null;
      String switchChartTextSwitchChartStrRes = null;
      boolean toggleOffRes = false;
      String amountValue = null;
      boolean chartTypeValue = false;
      String labelValue = null;
      TallyChartViewModel viewModel = this.viewModel;
      // 191 covers bits 1 through 32 plus 128, that is any slot, the view model or a full rebind;
      // with none set, no view-model getter runs.
      if ((191L & dirtyFlags) != 0L) {
         if ((dirtyFlags & 161L) != 0L) {
            ObservableField<String> incomeField = viewModel != null ? viewModel.getIncomeText() : null;
            // Points slot 0 at the current model's observable, so its later changes reach
            // onLabelChanged; with no model, labelValue stays null and the text is cleared.
            this.updateRegistration(0, incomeField);
            if (incomeField != null) {
               labelValue = incomeField.get();
            }
         }

         if ((dirtyFlags & 162L) != 0L) {
            ObservableBoolean observableBoolean = viewModel != null ? viewModel.getExpenseMode() : null;
            this.updateRegistration(1, observableBoolean);
            // Example: with expense mode true, chartTypeValue is true and toggleOffRes false, so
            // the first toggle text is selected and the second is not.
            chartTypeValue = observableBoolean != null ? observableBoolean.get() : false;
            toggleOffRes = !chartTypeValue;
         }

         if ((dirtyFlags & 164L) != 0L) {
            ObservableField<String> monthTitleField = viewModel != null ? viewModel.getMonthTitle() : null;
            this.updateRegistration(2, monthTitleField);
            if (monthTitleField != null) {
               amountValue = monthTitleField.get();
            }
         }

         if ((dirtyFlags & 168L) != 0L) {
            ObservableBoolean observableBoolean = viewModel != null ? viewModel.getMonthMode() : null;
            this.updateRegistration(3, observableBoolean);
            boolean invisibleValue = observableBoolean != null ? observableBoolean.get() : false;
            if ((dirtyFlags & 168L) != 0L) {
               if (invisibleValue) {
                  dirtyFlags |= 512L;
                  dirtyFlags |= 2048L;
                  dirtyFlags |= 8192L;
               } else {
                  dirtyFlags |= 256L;
                  dirtyFlags |= 1024L;
                  dirtyFlags |= 4096L;
               }
            }

            // The string names the chart to switch to: yearly while month mode is on, daily
            // otherwise.
            switchChartTextSwitchChartStrRes = this.switchChartText.getResources().getString(invisibleValue ? R.string.tally_switch_to_yearly_chart : R.string.tally_switch_to_daily_chart);
            // Month mode shows the bar chart and hides the line chart; otherwise the reverse.
            toggleOnRes = invisibleValue ? View.VISIBLE : View.GONE;
            invisibleRes = invisibleValue ? View.GONE : View.VISIBLE;
         }

         if ((dirtyFlags & 176L) != 0L) {
            ObservableField<String> expenseField = viewModel != null ? viewModel.getExpenseText() : null;
            this.updateRegistration(4, expenseField);
            if (expenseField != null) {
               textValue = expenseField.get();
            }
         }
      }

      // The guard has to match 168: outside it the locals keep their defaults (0 equals
      // View.VISIBLE, null text), which would show both charts and blank the switch text.
      if ((168L & dirtyFlags) != 0L) {
         this.barChart.setVisibility(toggleOnRes);
         this.lineChart.setVisibility(invisibleRes);
         TextViewBindingAdapter.setText(this.switchChartText, switchChartTextSwitchChartStrRes);
      }

      // Only a full rebind, as set by invalidateAll, attaches the click listeners and fonts,
      // because none of them depend on the view model.
      if ((128L & dirtyFlags) != 0L) {
         this.imageView.setOnClickListener(this.chartModeListener);
         this.switchChartText.setOnClickListener(this.switchTextListener);
         ViewHelper.setFontFromAsset(this.titleText, FontType.QUICKSAND_MEDIUM);
         ViewHelper.setFontFromAsset(this.labelText, FontType.QUICKSAND_MEDIUM);
         this.toggleText.setOnClickListener(this.expenseToggleListener);
         this.secondaryToggleText.setOnClickListener(this.incomeToggleListener);
      }

      // Each text is written only when its own slot, the model or a full rebind is dirty, so a
      // single observable change touches a single view.
      if ((164L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleText, amountValue);
      }

      if ((176L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.titleText, textValue);
      }

      if ((161L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.labelText, labelValue);
      }

      if ((162L & dirtyFlags) != 0L) {
         // The two selections come from one value and its negation, so exactly one of the two
         // toggle texts is marked selected.
         ViewHelper.setSelectedState(this.toggleText, chartTypeValue);
         ViewHelper.setSelectedState(this.secondaryToggleText, toggleOffRes);
      }

   }

   @Override
   public final void onItemClick(int id, View view) {
      TallyChartViewModel viewModel;
      switch(id) {
      case 1:
         viewModel = this.viewModel;
         boolean viewModelNotNull = viewModel != null;
         if (viewModelNotNull) {
            viewModel.showExpense();
         }
         break;
      case 2:
         viewModel = this.viewModel;
         viewModelNotNull = viewModel != null;
         if (viewModelNotNull) {
            viewModel.showIncome();
         }
         break;
      case 3:
         viewModel = this.viewModel;
         viewModelNotNull = viewModel != null;
         if (viewModelNotNull) {
            viewModel.toggleViewMode();
         }
         break;
      case 4:
         viewModel = this.viewModel;
         viewModelNotNull = viewModel != null;
         if (viewModelNotNull) {
            viewModel.toggleViewMode();
         }
      }

   }
}
