/*
 * Classifies an incoming Intent as a session code link with a valid path, a link with an invalid
 * path, or an unexpected intent, and keeps the extracted code and URI. The constructor does all
 * the work once. It checks that the intent carries data and a scheme, asks the injected verifier
 * whether it matches the manifest declaration, and rejects launches from history. It then parses
 * the URI path. Results are final and read through the getters.
 */
package com.bosch.visualconnectpro.helper;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.regex.Pattern;

public class SessionCodeIntent {

  public interface IntentManifestDeclarationVerifier {
    /**
     * @param intent the intent to be tested.
     * @return true if intent matches session code manifest declaration, otherwise false.
     */
    boolean doesIntentMatchSessionCodeManifestDeclaration(Intent intent);
  }

  public enum IntentType {
    VALID_SESSION_CODE_FORMAT,
    INVALID_SESSION_CODE_FORMAT,
    UNEXPECTED_INTENT
  }

  private static final String TAG = "SessionCodeIntent";
  /**
   * Matches exactly a lowercase v followed by two digits with no leading zero, so v10 through v99
   * pass while v1 and v05 do not.
   */
  private static final Pattern TWO_DIGIT_VERSION_PATTERN = Pattern.compile("v[1-9][0-9]");
  private final IntentType m_intentType;
  private final String m_sessionCode;
  private final Uri m_uri;

  public SessionCodeIntent(IntentManifestDeclarationVerifier verifierImpl, Intent intent) {
    boolean isIntentFromApp = intent != null && intent.getData() != null && intent.getScheme() != null;
    // The history flag is tested by masking, so a relaunch from the recent list is treated as
    // unexpected even when the data matches.
    boolean isIntentExpected = isIntentFromApp
        && verifierImpl.doesIntentMatchSessionCodeManifestDeclaration(intent)
        && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
            != Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;

    if (isIntentExpected) {
      final Uri uri = intent.getData();
      final String sessionCode = getSessionCode(uri);
      if (sessionCode != null && !sessionCode.isEmpty()) {
        m_intentType = IntentType.VALID_SESSION_CODE_FORMAT;
        m_sessionCode = sessionCode;
      } else {
        m_intentType = IntentType.INVALID_SESSION_CODE_FORMAT;
        m_sessionCode = null;
      }
      // The URI is kept for both valid and invalid formats, but left null for unexpected intents.
      m_uri = uri;
    } else {
      m_intentType = IntentType.UNEXPECTED_INTENT;
      m_sessionCode = null;
      m_uri = null;
    }
  }

  public IntentType getIntentType() {
    return m_intentType;
  }


  public String getSessionCode() {
    return m_sessionCode;
  }

  public Uri getUri() {
    return m_uri;
  }

  private String getSessionCode(final Uri uri) {
    List<String> uriPathList = uri.getPathSegments();
    String sessionCode = null;

    if (uriPathList != null) {
      // sanity check
      if (uriPathList.isEmpty()) {
        return sessionCode;
      }
      // allow 1 or 2 elements in path
      boolean isVersionFormat;
      // One segment is taken as the code itself, while two segments need a version prefix first;
      // for example, /v12/ABC yields ABC while /x1/ABC yields nothing. Three or more segments are
      // rejected.
      switch (uriPathList.size()) {
        case 1: {
          isVersionFormat = true;
          break;
        }
        case 2: {
          isVersionFormat = isVersion(uriPathList.get(0));
          break;
        }
        default: {
          isVersionFormat = false;
        }
      }

      // validate path element(s)
      if (!isVersionFormat) {
        return sessionCode;
      }

      // verify last element corresponds to a session code
      String sessionCodeCandidate = uriPathList.get(uriPathList.size() - 1);
      if (isSessionCode(sessionCodeCandidate)) {
        sessionCode = sessionCodeCandidate;
      }
    }

    return sessionCode;
  }

  private Boolean isNullOrEmpty(final String toBeCheckedString) {
    return (toBeCheckedString == null || toBeCheckedString.isEmpty());
  }

  private boolean isVersion(final String toBeCheckedString) {
    return !isNullOrEmpty(toBeCheckedString) && TWO_DIGIT_VERSION_PATTERN.matcher(toBeCheckedString).matches();
  }

  private boolean isSessionCode(final String toBeCheckedString) {
    return !isNullOrEmpty(toBeCheckedString);
  }

  public boolean isExpectedIntent(){
      return (m_intentType != IntentType.UNEXPECTED_INTENT);
  }
}
