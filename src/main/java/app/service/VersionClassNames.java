/*
 * Holds two fully qualified class names as constants.
 */
package app.service;

public class VersionClassNames {
   public static final String[] versionClassNames = new String[]{"ru.pelraro.mrgsdependencies.MRGSDependenciesVersion", "ru.pelraro.mrgs.gamecenter.MRGSGameCenterVersion"};
}
