package app.network;

import text.RegexMatch;
import text.RegexPattern;

import collections.CollectionUtils;

import bodies.BodyReader;

import okhttp3.Headers;
import okhttp3.MultipartBody;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Formats one multipart part as name=value. The value is the file name when the part has one,
 * otherwise the body text.
 */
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
      RegexMatch nameMatch;
      String name;
      // The required semicolon and whitespace keep this pattern from matching inside filename=. A
      // missing header or no match leaves name null, which is appended as "null".
      if (headers != null && (disposition = headers.get("Content-Disposition")) != null
            && (nameMatch = RegexPattern.find(new RegexPattern(";\\sname=\"(.+?)\""), disposition)) != null) {
         name = (String)CollectionUtils.getOrNull(1, nameMatch.groupValues());
      } else {
         name = null;
      }

      StringBuilder result = builder.append(name).append('=');
      // fileName stays null unless a filename parameter is found, and a null value makes the body
      // get read.
      String fileName = null;
      Headers fileHeaders = it.headers();
      if (fileHeaders != null) {
         String fileDisposition = fileHeaders.get("Content-Disposition");
         if (fileDisposition != null) {
            RegexMatch fileNameMatch = RegexPattern.find(new RegexPattern(";\\sfilename=\"(.+?)\""), fileDisposition);
            if (fileNameMatch != null) {
               fileName = (String)CollectionUtils.getOrNull(1, fileNameMatch.groupValues());
            }
         }
      }

      // Parts without a file name are written with their body content.
      return result.append(fileName == null ? BodyReader.read(it.body(), 1048576L).readString() : fileName).toString();
   }
}
