package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import okhttp3.internal.Util;

/**
 * Verifies the hostname in HTTPS connections against the subject alternative
 * names of the peer certificate. IP addresses are matched against iPAddress
 * entries, other hostnames against dNSName entries (with a single left-most
 * wildcard allowed).
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {
    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * iPAddress entries come first, then dNSName entries.
     */
    public static List<String> getAllSubjectNames(X509Certificate certificate) {
      List<String> ip = getSubjectAltNames(certificate, 7 /* ALT_IPA_NAME */);
      List<String> dns = getSubjectAltNames(certificate, 2 /* ALT_DNS_NAME */);

      List<String> subjectAltNames = new ArrayList<>(ip.size() + dns.size());
      subjectAltNames.addAll(ip);
      subjectAltNames.addAll(dns);

      return subjectAltNames;
    }

    /**
     * Matches are returned in a new list. A certificate with no alternative names, or one that
     * fails to parse, gives an immutable empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
           Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
           // :null if none
           if (subjectAltNames == null) {
              return Collections.<String>emptyList();
           }
           for (Object subjectAltName : subjectAltNames) {
               List<?> entry = (List<?>) subjectAltName;
               if(entry == null || entry.size() < 2) {
                   continue;
               }
               // entry.get(0) is an Integer, the GeneralName type.
               Integer altNameType = (Integer) entry.get(0);
               if(altNameType == null) {
                  continue;
               }
               if(altNameType == type) {
                   // For types 2 and 7 the JDK supplies the value as a String.
                   String altName = (String) entry.get(1);
                   if(altName != null) {
                       result.add(altName);
                   }
               }
           }
           return result;
       } catch (CertificateParsingException e) {
           return Collections.<String>emptyList();
       }
    }

    /**
     * IP literals are checked only against iPAddress entries, and other hosts only against dNSName
     * entries. The subject common name is never consulted.
     */
    public boolean verifyCertificate(String hostname, X509Certificate cert) {
        return Util.canParseAsIpAddress(hostname)
                ? verifyAgainstIpAddresses(hostname, cert)
                : verifyAgainstDnsNames(hostname, cert);
    }

    /**
     * Only the pattern is lowercased here, so the hostname must already be lowercase, as
     * verifyAgainstDnsNames ensures.
     */
    public boolean matchesHostname(String hostname, String pattern) {
        // Check if the hostname and pattern are valid.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".")
                || hostname.endsWith("..") || pattern == null || pattern.length() == 0
                || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }

        // Add a trailing dot if missing.
        if (!hostname.endsWith(".")) {
            // Appending a dot makes "a.tld" and "a.tld." compare equal.
            hostname += ".";
        }
        if (!pattern.endsWith(".")) {
            pattern += ".";
        }

        pattern = pattern.toLowerCase(Locale.US);

        if (!pattern.contains("*")) {
            // Not a wildcard pattern.
            return hostname.equals(pattern);
        }

        // Only a single asterisk as the left-most label is allowed.
        if (!pattern.startsWith("*.")
                || pattern.indexOf('*', 1) != -1) {
            return false;
        }

        if (hostname.length() < pattern.length()) {
            return false;
        }

        // The pattern "*." matches nothing.
        if ("*.".equals(pattern)) {
            return false;
        }

        // Some examples:
        // Pattern               Hostname        Result
        // *.city.tld            able.city.tld   true
        // *.city.tld            city.tld        false
        // *.company.tld         1.company.tld   true
        // *.company.tld         1.2.company.tld false

        // Strip the asterisk, leaving e.g. ".city.tld.".
        pattern = pattern.substring(1);

        if (!hostname.endsWith(pattern)) {
            return false;
        }

        // This is the length of the part the asterisk covers. "able.city.tld." against
        // ".city.tld." gives 4.
        int length = hostname.length() - pattern.length();

        // The wildcard must not span more than one label.
        if (length > 0) {
            // A dot inside the wildcard part means it spans labels. "1.2.company.tld." leaves the
            // prefix "1.2", so it fails.
            int nextDot = hostname.lastIndexOf('.', length - 1);

            if (hostname.length() != pattern.length()
                    && nextDot != -1) {
                // There are some dots between match group.
                return false;
            }
        }

        return true;
    }

    public final boolean verifyAgainstDnsNames(String hostname, X509Certificate cert) {
        hostname = hostname.toLowerCase(Locale.US);

        for (String altName : getSubjectAltNames(cert, 2 /* ALT_DNS_NAME */)) {
            if (matchesHostname(hostname, altName)) {
                return true;
            }
        }
        return false;
    }

    public final boolean verifyAgainstIpAddresses(String hostname, X509Certificate cert) {
        int cnt;
        List<String> ips = getSubjectAltNames(cert, 7 /* ALT_IPA_NAME */);  // Ignoring case
        for (cnt = 0; cnt < ips.size(); ++cnt) {
            String ip = ips.get(cnt);
            if (hostname.equalsIgnoreCase(ip)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certs = session.getPeerCertificates();
            // Only the leaf certificate is checked. SSLPeerUnverifiedException is an SSLException,
            // so an unverified peer yields false.
            X509Certificate x509 = (X509Certificate) certs[0];
            return verifyCertificate(hostname, x509);
        } catch (SSLException e) {
            return false;
        }
    }
}
