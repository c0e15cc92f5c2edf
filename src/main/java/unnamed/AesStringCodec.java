/*
 * Wraps AESUtils to meet StringCodec. encrypt and decrypt hand the source string to AESUtils, and
 * any exception it throws becomes a printed stack trace and a null result.
 */
package unnamed;

import com.xiang.yun.encode.AESUtils;

public class AesStringCodec implements StringCodec {

    private static byte[] xorBytes(byte[] source, String key) {
        final int length = source.length;
        final int keyLen = key.length();

        int index  = 0;
        int keyPos = 0;
        while (index < length) {
            if (keyPos >= keyLen) {
                keyPos = 0;
            }
            source[index] = (byte) (source[index] ^ (key.charAt(keyPos)));
            ++index;
            ++keyPos;
        }
        return source;
    }

    @Override
    public String encrypt(String source , String key) {
            // Stays null if AESUtils throws, so callers must handle a null return.
            String value = null;
            try {
                value = AESUtils.encrypt(source);
            }catch (Exception e){
                e.printStackTrace();
            }
            return value;
    }

    @Override
    public String decrypt(String source, String key) {
        String value = null;
        try {
            value = AESUtils.decrypt(source);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    private static final String CHARSET = "UTF-8";
    @Override
    public boolean exceedsLimit(String data,String key){
        // Null data is never over the limit. Example: 49152 chars gives 49152*4/3 = 65536, which
        // is over; 49151 chars gives 65534, which is not.
        return data!=null&&data.length()*4/3>=65535;
    }
}
