package com.ixmebex.analytics.music;

/**
 * Plain holder for optional event fields; any of them may be null, and onEvent skips null or empty
 * ones.
 */
class MusicEventParams {
  private String moduleCode; // 入口所在模块代码
  private String moduleTxt; // 模块提示文案
  private String resId; // 内容资源id
  private String action;

  /*
   * @param moduleCode 入口所在模块代码
   * @param moduleTxt 模块提示文案
   * @param resId  内容资源id
   * */
  public MusicEventParams(String moduleCode, String moduleTxt, String resId) {
    this.moduleCode = moduleCode;
    this.moduleTxt = moduleTxt;
    this.resId = resId;
  }

  /*
   * @param moduleCode 入口所在模块代码
   * @param moduleTxt 模块提示文案
   * @param resId  内容资源id
   * @param action 操作方式
   * */
  public MusicEventParams(String moduleCode, String moduleTxt, String resId, String action) {
    this.moduleCode = moduleCode;
    this.moduleTxt = moduleTxt;
    this.resId = resId;
    this.action = action;
  }

  public String getAction() {
    return action;
  }

  public String getModuleCode() {
    return moduleCode;
  }

  public String getModuleTxt() {
    return moduleTxt;
  }

  public String getResId() {
    return resId;
  }
}
