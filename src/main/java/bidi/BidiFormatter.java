/*
 * Wraps a string so it keeps its own text direction when placed inside text of the formatter's
 * context direction, using Unicode embedding and mark characters. The Builder takes the context
 * from the default locale and returns one of two shared instances when flags and heuristic are the
 * defaults. unicodeWrap asks the heuristic whether the string is RTL, brackets it in an embedding
 * when that differs from the context, and adds marks around it so neighbouring neutral characters
 * follow the context. DirectionalityEstimator scans characters for the first or last strong
 * direction, treating embedding and pop characters as nested levels.
 */
package bidi;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class BidiFormatter {

  /**
   * Decides direction from the first strong character, falling back to LTR when there is none.
   */
  static final TextDirectionHeuristicCompat defaultHeuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

  /**
   * Bit 2 is the one getStereoReset tests, so the default instances add an entry mark when
   * isolating.
   */
  private static final int DEFAULT_FLAGS = 2;

  private final boolean isRtlContext;
  private final int flags;
  private final TextDirectionHeuristicCompat heuristic;

  /**
   * U+200E left-to-right mark and, below, U+200F right-to-left mark: invisible strong characters
   * used as entry and exit marks.
   */
  private static final String lrmString = Character.toString('\u200e');

  private static final String rlmString = Character.toString('\u200f');

  /**
   * Shared instances that Builder.build returns whenever flags and heuristic are left at their
   * defaults.
   */
  static final BidiFormatter defaultLtrInstance = new BidiFormatter(
      false,
      DEFAULT_FLAGS,
      defaultHeuristic
  );

  static final BidiFormatter defaultRtlInstance = new BidiFormatter(
      true,
      DEFAULT_FLAGS,
      defaultHeuristic
  );

  BidiFormatter(boolean isRtlContext, int flags,
      TextDirectionHeuristicCompat heuristic) {
    this.isRtlContext = isRtlContext;
    this.flags = flags;
    this.heuristic = heuristic;
  }

  /**
   * Both helpers scan with isHtml false, so tags and entities count as plain characters; results
   * are -1, 1 or 0.
   */
  private static int firstStrongDirection(CharSequence str) {
    return new DirectionalityEstimator(str, false).getEntryDirection();
  }

  private static int lastStrongDirection(CharSequence str) {
    return new DirectionalityEstimator(str, false).getExitDirection();
  }

  public static BidiFormatter newDefaultInstance() {
    return new BidiFormatter.Builder().build();
  }

  /**
   * In an LTR context an LRM is returned if the string is RTL or ends with an RTL character, and
   * in an RTL context an RLM if it is not RTL or ends LTR. Example: LTR context and a Hebrew word
   * at the end gives LRM, so a neutral character after it is not joined to the RTL run.
   */
  private String getExitMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
    boolean rtl = heuristic.isRtl(str, 0, str.length());
    if (!isRtlContext && (rtl || (lastStrongDirection(str) == 1))) {
      return lrmString;
    }
    if (isRtlContext && (!rtl || (lastStrongDirection(str) == -1))) {
      return rlmString;
    }
    return "";
  }

  /**
   * Layout direction 1 is RTL in the AndroidX layout direction constants.
   */
  static boolean isRtlLocale(Locale locale) {
    return (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1);
  }

  /**
   * Mirror of getExitMark that looks at the first strong character instead of the last.
   */
  private String getEntryMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
    boolean rtl = heuristic.isRtl(str, 0, str.length());
    if (!isRtlContext && (rtl || (firstStrongDirection(str) == 1))) {
      return lrmString;
    }
    if (isRtlContext && (!rtl || (firstStrongDirection(str) == -1))) {
      return rlmString;
    }
    return "";
  }

  public CharSequence unicodeWrap(CharSequence str, TextDirectionHeuristicCompat heuristic,
      boolean isolate) {
    // Null input gives null rather than an empty result.
    if (str == null) {
      return null;
    }
    boolean rtl = heuristic.isRtl(str, 0, str.length());
    SpannableStringBuilder result = new SpannableStringBuilder();
    // The heuristic passed on is fixed LTR or RTL, so the mark decision follows the direction
    // already detected here.
    if (getStereoReset() && isolate) {
      result.append(getEntryMark(str, rtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
    }
    // Example: in an LTR context an RTL string becomes U+202B, the string, then U+202C; a string
    // matching the context is appended unchanged.
    if (rtl != isRtlContext) {
      result.append(rtl ? '\u202b' : '\u202a');
      result.append(str);
      result.append('\u202c');
    } else {
      result.append(str);
    }
    // The exit mark depends only on isolate, not on the flags bit.
    if (isolate) {
      result.append(getExitMark(str, rtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
    }
    return result;
  }

  public boolean getStereoReset() {
    return ((flags & 2) != 0);
  }

  /**
   * Uses this instance's heuristic and always isolates.
   */
  public CharSequence unicodeWrap(CharSequence str) {
    return unicodeWrap(str, heuristic, true);
  }

  // 方向值： -1 表示 LTR，1 表示 RTL，0 表示未知
  private static class DirectionalityEstimator {

    private final CharSequence text;
    private final boolean isHtml;
    private final int length;
    /**
     * Cursor shared by all scanning methods; getEntryDirection resets it to 0 and getExitDirection
     * to the text length.
     */
    private int index;
    private char lastChar;

    DirectionalityEstimator(CharSequence text, boolean isHtml) {
      this.text = text;
      this.isHtml = isHtml;
      length = text.length();
    }

    /**
     * Called just after a '<' is consumed; scans to '>' while skipping quoted values so a '>'
     * inside quotes does not end the tag, and counts the whole tag as whitespace. With no closing
     * '>' the cursor is restored and the '<' counts as a neutral.
     */
    private byte skipTagForward() {
      int initialIndex = index;
      while (index < length) {
        char c = text.charAt(index++);
        lastChar = c;
        if (c == '>') {
          return Character.DIRECTIONALITY_WHITESPACE;
        }
        if (c == '"' || c == '\'') {
          char quote = c;
          while (index < length) {
            c = text.charAt(index++);
            lastChar = c;
            if (c == quote) {
              break;
            }
          }
        }
      }
      index = initialIndex;
      lastChar = '<';
      return Character.DIRECTIONALITY_OTHER_NEUTRALS;
    }

    /**
     * Called after a '>' is read going backwards; reaching '<' makes the tag whitespace, while
     * another '>' or the text start means no tag, so the cursor is restored.
     */
    private byte skipTagBackward() {
      int initialIndex = index;
      while (index > 0) {
        char c = text.charAt(--index);
        lastChar = c;
        if (c == ('<')) {
          return Character.DIRECTIONALITY_WHITESPACE;
        }
        if (c == '>') {
          break;
        }
        if (c == '"' || c == '\'') {
          char quote = c;
          while (index > 0) {
            c = text.charAt(--index);
            lastChar = c;
            if (c == quote) {
              break;
            }
          }
        }
      }
      index = initialIndex;
      lastChar = '>';
      return Character.DIRECTIONALITY_OTHER_NEUTRALS;
    }

    /**
     * Directionality of every char below 0x0700 is computed once; higher chars are looked up on
     * each call.
     */
    private static final byte[] DIR_TYPE_CACHE = new byte[0x0700];

    static {
      for (int i = 0; i < 0x0700; ++i) {
        DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
      }
    }

    private static byte getCachedDirectionality(char c) {
      return c < DIR_TYPE_CACHE.length ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
    }

    /**
     * Going back from a ';', finding '&' first treats the span as an entity; another ';' or the
     * start restores the cursor.
     */
    private byte skipEntityBackward() {
      int initialIndex = index;
      while (index > 0) {
        char c = text.charAt(--index);
        lastChar = c;

        if (c == ('&')) {
          return Character.DIRECTIONALITY_WHITESPACE;
        }
        if (c == ';') {
          break;
        }
      }
      index = initialIndex;
      lastChar = ';';
      return Character.DIRECTIONALITY_OTHER_NEUTRALS;
    }

    /**
     * Consumes up to and including ';', or to the end of text, and always reports whitespace.
     */
    private byte skipEntityForward() {
      char c;
      do {
        if (index >= length) { return Character.DIRECTIONALITY_WHITESPACE; }
        c = text.charAt(index++);
        lastChar = c;
      } while (c != ';');
      return Character.DIRECTIONALITY_WHITESPACE;
    }

    /**
     * Precondition index > 0; a low surrogate is read with its high surrogate as one code point
     * and moves the cursor back two chars.
     */
    byte previousDirectionality() {
      lastChar = text.charAt(index - 1);
      if (Character.isLowSurrogate(lastChar)) {
        int codePoint = Character.codePointBefore(text, index);
        index -= Character.charCount(codePoint);
        return Character.getDirectionality(codePoint);
      }

      index--;
      byte dir = getCachedDirectionality(lastChar);
      if (isHtml) {
        if (lastChar == ('>')) {
          dir = skipTagBackward();
        } else if (lastChar == (';')) {
          dir = skipEntityBackward();
        }
      }
      return dir;
    }

    /**
     * Precondition index < length; a high surrogate moves the cursor forward over the whole code
     * point.
     */
    byte nextDirectionality() {
      lastChar = text.charAt(index);
      if (Character.isHighSurrogate(lastChar)) {
        int codePoint = Character.codePointAt(text, index);
        index += Character.charCount(codePoint);
        return Character.getDirectionality(codePoint);
      }

      index++;
      byte dir = getCachedDirectionality(lastChar);
      if (isHtml) {
        if (lastChar == ('<')) {
          dir = skipTagForward();
        } else if (lastChar == ('&')) {
          dir = skipEntityForward();
        }
      }
      return dir;
    }

    /**
     * A strong character at level 0 gives the answer at once. Embedding or override characters
     * raise the level, and the first non-neutral character inside one ends the loop. Example:
     * U+202B then 'x' gives level 1 with direction 1, 'x' records level 1, and 1 is returned.
     */
    int getEntryDirection() {
      index = 0;
      int embeddingLevel = 0;
      int embeddingLevelDir = 0;
      int firstNonEmptyEmbeddingLevel = 0;
      while (index < length && firstNonEmptyEmbeddingLevel == 0) {
        switch (nextDirectionality()) {
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            // 如果嵌入级别为 0，则返回 LTR
            if (embeddingLevel == 0) {
              return -1;
            }
            firstNonEmptyEmbeddingLevel = embeddingLevel;
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            // 如果嵌入级别为 0，则返回 RTL
            if (embeddingLevel == 0) {
              return 1;
            }
            firstNonEmptyEmbeddingLevel = embeddingLevel;
            break;
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
            embeddingLevel++;
            embeddingLevelDir = -1;
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            embeddingLevel++;
            embeddingLevelDir = 1;
            break;
          case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
            embeddingLevel--;
            embeddingLevelDir = 0;
            break;
          case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
            break;
          default:
            firstNonEmptyEmbeddingLevel = embeddingLevel;
            break;
        }
      }
      // Ordinary characters at level 0 record level 0, so the loop keeps scanning past them; 0
      // here means no strong character or embedding content was found.
      if (firstNonEmptyEmbeddingLevel == 0) {
        return 0;
      }

      // 找到了一个嵌入级别： 检查级别的方向
      if (embeddingLevelDir != 0) {
        return embeddingLevelDir;
      }

      // 找到了方向不明的嵌入级别： 向前查找其起始字符
      while (index > 0) {
        switch (previousDirectionality()) {
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
            if (embeddingLevel == firstNonEmptyEmbeddingLevel) {
              return -1;
            }
            embeddingLevel--;
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            if (embeddingLevel == firstNonEmptyEmbeddingLevel) {
              return 1;
            }
            embeddingLevel--;
            break;
          case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
            embeddingLevel++;
            break;
          default:
            break;
        }
      }
      return 0;
    }

    /**
     * Scans backwards, so a pop enters a level and an embedding leaves one. Example: "a" U+202B
     * Hebrew U+202C: the pop gives level 1, the Hebrew letter records level 1, and U+202B at that
     * level returns 1.
     */
    int getExitDirection() {
      index = length;
      int embeddingLevel = 0;
      int lastNonEmptyEmbeddingLevel = 0;
      while (index > 0) {
        switch (previousDirectionality()) {
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            if (embeddingLevel == 0) {
              return -1;
            }
            if (lastNonEmptyEmbeddingLevel == 0) {
              lastNonEmptyEmbeddingLevel = embeddingLevel;
            }
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            if (embeddingLevel == 0) {
              return 1;
            }
            if (lastNonEmptyEmbeddingLevel == 0) {
              lastNonEmptyEmbeddingLevel = embeddingLevel;
            }
            break;
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
          case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
            // An embedding that opened the last non-empty level decides the direction; an empty
            // one is just left.
            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
              return -1;
            }
            embeddingLevel--;
            break;
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
          case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
              return 1;
            }
            embeddingLevel--;
            break;
          case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
            embeddingLevel++;
            break;
          case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
            break;
          default:
            if (lastNonEmptyEmbeddingLevel == 0) {
              lastNonEmptyEmbeddingLevel = embeddingLevel;
            }
            break;
        }
      }
      return 0;
    }
  }

  public static final class Builder {

    private boolean isRtlContext;
    private int flags;
    private TextDirectionHeuristicCompat heuristic;

    /**
     * The context direction comes from the default locale at the time the Builder is created.
     */
    public Builder() {
      initDefaults(isRtlLocale(Locale.getDefault()));
    }

    private static BidiFormatter selectInstance(boolean isRtlContext) {
      if (isRtlContext) {
        return defaultRtlInstance;
      }
      return defaultLtrInstance;
    }

    private void initDefaults(boolean isRtlContext) {
      this.isRtlContext = isRtlContext;
      heuristic = defaultHeuristic;
      flags = DEFAULT_FLAGS;
    }

    /**
     * With default flags and heuristic no new object is made; one of the two shared instances is
     * returned.
     */
    public BidiFormatter build() {
      if ((flags == DEFAULT_FLAGS)
          && (heuristic == defaultHeuristic)) {
        return selectInstance(isRtlContext);
      }
      return new BidiFormatter(isRtlContext, flags, heuristic);
    }
  }
}
