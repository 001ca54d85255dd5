package ru.pelraro.auth.sdk;

public final class Utils {
    private Utils() {
    }

    /** Message digest algorithms, each with its standard algorithm name. */
    public enum DigestAlgorithm {
        SHA256("SHA-256");

        private final String algorithmName;

        DigestAlgorithm(String algorithmName) {
            this.algorithmName = algorithmName;
        }

        public String getAlgorithmName() {
            return algorithmName;
        }
    }
}
