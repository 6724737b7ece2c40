package holder;

import app.callback.RecordItem;

/**
 * 账户选取器
 */


public class AccountPicker {
 public AccountPicker(RecordItem account) {
 }
}
