/*
 * Holds the int ids that the Android data-binding runtime uses to name layout variables and
 * observable properties, as in notifyPropertyChanged(BR.viewModel). Each id is distinct, and they
 * run from 0 to 25 with no gaps.
 */
package com.lordavex.who;

/**
 * Ids of the data-binding variables, in the order the mapper's InnerBrLookup lists them
 * (_all first, then the names alphabetically).
 */
public class BR {
  /**
   * Passing _all to notifyPropertyChanged says that every bound property changed, the same as
   * notifyChange().
   */
  public static final int _all = 0;

  public static final int activityViewModel = 1;

  public static final int countrySelectionVisibility = 2;

  public static final int data = 3;

  public static final int dialog = 4;

  public static final int doesTranslatedTextMessageExist = 5;

  public static final int fragment = 6;

  public static final int genderInterest = 7;

  public static final int genericWebViewType = 8;

  public static final int innerCallbacks = 9;

  public static final int isCurrentUserPopular = 10;

  public static final int isPremiumMediaActiveAndNotProcessing = 11;

  public static final int isPremiumMediaFeatureActive = 12;

  public static final int isProcessingAlbum = 13;

  public static final int item = 14;

  public static final int mainProgress = 15;

  public static final int messageType = 16;

  public static final int model = 17;

  public static final int paginationProgress = 18;

  public static final int premiumMediaModel = 19;

  public static final int sheet = 20;

  public static final int state = 21;

  public static final int step = 22;

  public static final int streamer = 23;

  public static final int textColor = 24;

  public static final int viewModel = 25;
}
