// The publisher's release of the app for the server stand-in's update download (not app code): the app's apk as
// the build made it (res.apk of test_config.properties) signed with the release key below by APK Signature
// Scheme v2, so that PackageManager.getPackageArchiveInfo reads its package name and signing certificate.
// The device installs the app signed with the same certificate (certificate()).
package stub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

public final class Release {
    /** A throw-away RSA key (PKCS#8) and its self-signed certificate, CN=jnga release. */
    private static final String KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQDFzFli0EnCoYOKqZxQvhFrrRi1bS0sgMSIHMl5Hl3vuazH"
            + "y3SDHTSD4ZIjZN+eU0Y33J25UoY3sdvupS79556Bj8BRBTAXqlkTsc7yQ+mwd/5w1tEgznm5M30JrBfWnIMVbhhpJ+wEbeZJ"
            + "mq4MifLpe1wQ/sMqg/gwnraVhM0YERX8b++M/INN74HSA6jT7hM3kotrEc2R5d1ZZW+qIqkjSgKflZxuYPzyB3F3GQOzn38J"
            + "kaIXf01RXWGFAWNAn9Js+ZMWGmo3eatSojYzi8SisLx2RLhslL/ZnHuBUGEriHZGMvyF07umWp/P18SryvUtCc8uIy5UD//y"
            + "BEO7KWSDAgMBAAECggEAP3ajAWjqGagf4AgujtuFFGLMCD4Y3ewM4s01uYZMRoPxE4PMhNsEhAIGlROjChYW9Ap1ksYPKWSI"
            + "N+hJDQ9ZVKGuZ3B+L0GpZf/JcgLnQoclnMfX/qow9QK3rjhIx8Oc7W3PKEI2YG9wkZIvIPfL+Czr68oKDaSdJ+Bsncmn0n3r"
            + "lX+71v2ocMBHeKUdqyB7JEbqrwnXOItxIzsoJa+tBu/hFpKTEfeWM3VWJdM3x/uReCZnZMZW15NcE0nFvWHGLw+Ksvk2RhOH"
            + "lJi0+l8DyywKDX5lcRwJxXbiC2CgKA0xUmrowgXnZswTE6r4WqYV/yJbUyK8Z8Lv6iq1Xq5rNQKBgQD8It0TdWkstF5wTC+m"
            + "moHfouuqHT8BL7GPGBHABQhFG7KIUbpu8xjS/Q8aTnIBq6qXY+D1uWfIuRU7nNZUBcz5s9SG0X70/ZqH+X0nfCvjIgj7Rdlb"
            + "98HFpJ7Jm6gbVhdbbC0NLeYtnIZwSTL+ZxUL/eq9Mm4E+JUjdT0PMVVo5QKBgQDI1FEFlhTFzZwxecrl+GipWQ6L9ghWvITk"
            + "jcRnz55j+Tb4TIiCxp2xrAahz6JCMcvYyqjecHEwJCJjDTxEkhQNdY+mq9xNdFYNCW9BF/SHqIdnd/B1xGKMCJUfJGDhg3Es"
            + "Y0H+8JtXVGXts44QCE6v9Hp6JgzJiadc9siiolBJRwKBgFrBmd41NwR2cD/vzH8lwnXjSPzUxicBKeKeAVWi+hUWIS9ca8Ug"
            + "D+FyYYtQjUz4o9EWjJUmhasEpBXvIF7iL6P6DRfyNMauun8TWO9rjMiXKbB4tgKarc8csGNVei9Mz9+CkrzZtq7YVrP4RTi5"
            + "liPY5DPyARQc/mHjA3WChoHZAoGAIyLSUhHh7IF+lEFkuDtvxEEqhF41M0ekUIBlHmx6n68YaPSq5YZuTIl2V5UGJGKl8XXz"
            + "eYdepjeMNJw6MR0FmR06VsS2tG5oJ7vA1TiltZ5MolOfpFsJisptnJc2w/3FLSjogPwDkZHYi2/gqPlrGunBC+HgVtpYh7E9"
            + "hQa02T0CgYAFsKVjv5KnfWAMQiO28YYPreHuzodBBW+VtKIFT0KHDq7AkltQA8Ez+gvfO9TUrg4MmO/ioNPEN3urgF7jqGzh"
            + "TwulsoOAJB8Cv5EPiW79uu0QhQwDtdtMZm3H3TsJl42TUHj0/QfMa6FVpvn9O8jynls9QwkK2yGzRbl9IDNagg==";
    private static final String CERT = "MIIDETCCAfmgAwIBAgIUCUOr/9ox+vgAV1OX3dSpyhWRAmEwDQYJKoZIhvcNAQELBQAwFzEVMBMGA1UEAwwMam5nYSByZWxl"
            + "YXNlMCAXDTI2MTIxMjA4MjkyNFoYDzIxMjYxMTE4MDgyOTI0WjAXMRUwEwYDVQQDDAxqbmdhIHJlbGVhc2UwggEiMA0GCSqG"
            + "SIb3DQEBAQUAA4IBDwAwggEKAoIBAQDFzFli0EnCoYOKqZxQvhFrrRi1bS0sgMSIHMl5Hl3vuazHy3SDHTSD4ZIjZN+eU0Y3"
            + "3J25UoY3sdvupS79556Bj8BRBTAXqlkTsc7yQ+mwd/5w1tEgznm5M30JrBfWnIMVbhhpJ+wEbeZJmq4MifLpe1wQ/sMqg/gw"
            + "nraVhM0YERX8b++M/INN74HSA6jT7hM3kotrEc2R5d1ZZW+qIqkjSgKflZxuYPzyB3F3GQOzn38JkaIXf01RXWGFAWNAn9Js"
            + "+ZMWGmo3eatSojYzi8SisLx2RLhslL/ZnHuBUGEriHZGMvyF07umWp/P18SryvUtCc8uIy5UD//yBEO7KWSDAgMBAAGjUzBR"
            + "MB0GA1UdDgQWBBRzh7QlaVKlzdnSxh2xVyKQUMXbzjAfBgNVHSMEGDAWgBRzh7QlaVKlzdnSxh2xVyKQUMXbzjAPBgNVHRMB"
            + "Af8EBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQAmRZ0o/X/SfwK90Dto5uH76+KAXRIk+HdCUOdVYn8P6lgDHc/N2oIbHm6N"
            + "bPxn6NEXFfjsSXY1pWr9T+kaBR3AQkmDRrezVoTRhJXXTgdwZmSwoWH1YyRKEb4lUz0bIuYgFzw25oe2LAz1K2rDYH3PPP8t"
            + "64BTzyebb6O6+SAhWTRZ/g/96hmoVEwxjn/fkS0Kri2s/TxonTMYtzxevuY5iD93cCoMckpo8hJ34P7ywvSstQz/mk1a65Te"
            + "31c5NwldLcp9Mo659L3lGkKv3UrWKE6CHLSZ6Q6tnlJGhi+dw6mzSNM78K1bATlfXhYPvQ/+fVO6tNaQE3zvFoRoo9mv";

    private static byte[] apk;

    private Release() {
    }

    /** The release certificate (DER), the one the installed app is signed with. */
    public static byte[] certificate() {
        return Base64.getDecoder().decode(CERT);
    }

    /** The signed apk of the app. */
    public static synchronized byte[] apk() throws Exception {
        if (apk == null) {
            Properties config = new Properties();
            try (InputStream in = Release.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
                config.load(in);
            }
            apk = sign(Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk"))));
        }
        return apk;
    }

    /** Inserts an APK Signing Block with one v2 signer (RSA PKCS#1 v1.5 with SHA-256) before the central directory. */
    static byte[] sign(byte[] zip) throws Exception {
        int eocd = zip.length - 22;
        while (eocd >= 0 && le32(zip, eocd) != 0x06054b50) {
            eocd--;
        }
        int cd = le32(zip, eocd + 16);
        byte[] digest = digest(zip, new int[]{0, cd, cd, eocd, eocd, zip.length});
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(certificate()));
        byte[] signedData = cat(
                prefixed(prefixed(cat(u32(0x0103), prefixed(digest)))),
                prefixed(prefixed(cert.getEncoded())),
                prefixed(new byte[0]));
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEY)));
        Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initSign(key);
        rsa.update(signedData);
        byte[] signer = cat(prefixed(signedData), prefixed(prefixed(cat(u32(0x0103), prefixed(rsa.sign())))),
                prefixed(cert.getPublicKey().getEncoded()));
        byte[] v2 = prefixed(prefixed(signer));
        byte[] pair = cat(u32(0x7109871a), v2);
        long size = 8 + pair.length + 8 + 16;
        byte[] block = cat(u64(size), u64(pair.length), pair, u64(size), "APK Sig Block 42".getBytes("US-ASCII"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(zip, 0, cd);
        out.write(block);
        out.write(zip, cd, zip.length - cd);
        byte[] signed = out.toByteArray();
        ByteBuffer.wrap(signed).order(ByteOrder.LITTLE_ENDIAN).putInt(eocd + block.length + 16, cd + block.length);
        return signed;
    }

    /** The v2 content digest: SHA-256 over the 1 MB chunks of the entries, the central directory and the end record. */
    private static byte[] digest(byte[] zip, int[] sections) throws Exception {
        ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        int count = 0;
        for (int s = 0; s < sections.length; s += 2) {
            for (int at = sections[s]; at < sections[s + 1]; at += 1 << 20) {
                int len = Math.min(1 << 20, sections[s + 1] - at);
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                sha.update((byte) 0xa5);
                sha.update(u32(len));
                sha.update(zip, at, len);
                chunks.write(sha.digest());
                count++;
            }
        }
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update((byte) 0x5a);
        sha.update(u32(count));
        sha.update(chunks.toByteArray());
        return sha.digest();
    }

    private static int le32(byte[] b, int at) {
        return ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static byte[] u32(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }

    private static byte[] u64(long v) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v).array();
    }

    private static byte[] prefixed(byte[] data) {
        return cat(u32(data.length), data);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
