/*
 * Turns one multipart part into a "name=value" string, exposed as a singleton one-argument
 * function. The name comes from the part's Content-Disposition header. The value is that header's
 * filename when present, and otherwise the part body decoded as UTF-8, with 1048576 (1024 × 1024)
 * passed as the limit to peekBytes. For example, form-data; name="avatar"; filename="a.png" gives
 * avatar=a.png, and a plain field named age with body 42 gives age=42.
 */
package app.network;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import kotlin.collections.CollectionsKt;

import com.drake.net.body.BodyExtensionKt;

import okhttp3.Headers;
import okhttp3.MultipartBody;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultipartPartFormatter extends Lambda implements Function1 {
   public static final MultipartPartFormatter INSTANCE = new MultipartPartFormatter(1);

   public MultipartPartFormatter(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object o) {
      MultipartBody.Part it = (MultipartBody.Part)o;
      Intrinsics.checkNotNullParameter(it, "it");
      StringBuilder builder = new StringBuilder();
      Headers headers = it.headers();
      String disposition;
      MatchResult nameMatch;
      String name;
      // The lazy group stops at the first closing quote. The pattern needs exactly one whitespace
      // character after the semicolon followed by "name", so the "; filename=" parameter never
      // matches it.
      if (headers != null && (disposition = headers.get("Content-Disposition")) != null
            && (nameMatch = new Regex(";\\sname=\"(.+?)\"").find(disposition, 0)) != null) {
         name = (String)CollectionsKt.getOrNull(nameMatch.getGroupValues(), 1);
      } else {
         name = null;
      }

      // When no name was found, StringBuilder appends the text "null" before the equals sign.
      StringBuilder result = builder.append(name).append('=');
      String fileName = null;
      Headers fileHeaders = it.headers();
      if (fileHeaders != null) {
         String fileDisposition = fileHeaders.get("Content-Disposition");
         if (fileDisposition != null) {
            MatchResult fileNameMatch = new Regex(";\\sfilename=\"(.+?)\"").find(fileDisposition, 0);
            if (fileNameMatch != null) {
               fileName = (String)CollectionsKt.getOrNull(fileNameMatch.getGroupValues(), 1);
            }
         }
      }

      // Parts without a file name are written with their body content.
      return result.append(fileName == null ? BodyExtensionKt.peekBytes(it.body(), 1048576L).utf8() : fileName).toString();
   }
}
