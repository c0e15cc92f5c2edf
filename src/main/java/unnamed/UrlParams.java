/*
 * Merges query parameters into a URL. Keys whose value in the source URL is missing or empty are
 * appended through Uri.Builder. Keys already present with a value have their value rewritten in
 * place in the URL string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParams {

    private static String replaceParam(String sourceUrl, String key, String value) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(key)) {
            return sourceUrl;
        }

        // Pattern.quote escapes the key and Matcher.quoteReplacement escapes the replacement, so
        // characters such as '.' or '$' in either are matched and inserted literally.
        return sourceUrl.replaceAll(Strings.decode("") + Pattern.quote(key) + Strings.decode(""), Matcher.quoteReplacement(key + Strings.decode("") + value));
    }

    public static String mergeQueryParams(String sourceUrl, Map<String, String> queryParams) {
        final Uri sourceUri = Uri.parse(sourceUrl);
        String resultUrl = sourceUrl;

        HashMap<String, String> appendParams = new HashMap<>();

        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            final String paramKey = entry.getKey();

            // Presence is judged on the original URI, not on resultUrl, so earlier replacements do
            // not affect this check. A key that is present but has an empty value is appended, not
            // replaced.
            if (TextUtils.isEmpty(sourceUri.getQueryParameter(paramKey))) {
                appendParams.put(paramKey, entry.getValue());
            } else {
                resultUrl = replaceParam(resultUrl, paramKey, entry.getValue());
            }
        }

        if (appendParams.size() > 0) {
            Uri.Builder builder = Uri.parse(resultUrl).buildUpon();
            for (Map.Entry<String, String> param : appendParams.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            resultUrl = builder.toString();
        }

        return resultUrl;
    }

}
