package unnamed;

/**
 * The log service named by the ad configuration.
 */
public class LogServiceConfig {
    public String accessKeyId;
    public String accessKeySecret;
    public String endpoint;
    public String logTopic;
    public String logSource;
    public String projectName;
}
