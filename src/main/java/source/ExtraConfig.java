package source;

/** A source's extra settings (SourceDefine.extra, JSON). */
public class ExtraConfig {
}
