package core.superapp.api.data.dto.geo.directions;

/**
 * A route request of the geo API, which DirectionRequestSerializer writes as one flat JSON object
 * of its start and end parts; the serializer reads no member of it.
 */
public final class DirectionRequest {
}
