/*
 * Factory that builds a Repository from four injected providers, two data sources, settings and a
 * mapper. The providers are held as given, and get() asks each one for a value every time it is
 * called.
 */
package unnamed;

public final class RepositoryFactory implements Factory<Repository> {
  private final Provider<DataSource> firstProvider;
  private final Provider<DataSource> secondProvider;
  private final Provider<Settings> settingsProvider;
  private final Provider<Mapper> mapperProvider;

  public RepositoryFactory(Provider<DataSource> firstProvider, Provider<DataSource> secondProvider, Provider<Settings> settingsProvider, Provider<Mapper> mapperProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.settingsProvider = settingsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Repository get() {
    // Each call builds a new Repository, reading the providers in the order first, second,
    // settings, mapper.
    return newInstance(firstProvider.get(), secondProvider.get(), settingsProvider.get(), mapperProvider.get());
  }

  /**
   * Same as the constructor.
   */
  public static RepositoryFactory create(Provider<DataSource> firstProvider, Provider<DataSource> secondProvider, Provider<Settings> settingsProvider, Provider<Mapper> mapperProvider) {
    return new RepositoryFactory(firstProvider, secondProvider, settingsProvider, mapperProvider);
  }

  /**
   * settings and mapper are cast here, so a wrong type fails at runtime with ClassCastException.
   */
  public static Repository newInstance(DataSource first, DataSource second, Object settings, Object mapper) {
    return new Repository(first, second, (Settings) settings, (Mapper) mapper);
  }
}
