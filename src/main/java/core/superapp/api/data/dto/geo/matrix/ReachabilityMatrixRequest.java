package core.superapp.api.data.dto.geo.matrix;

/**
 * A reachability matrix request of the geo API, which ReachabilityMatrixSerializer writes as one
 * flat JSON object; the serializer reads no member of it.
 */
public final class ReachabilityMatrixRequest {
}
